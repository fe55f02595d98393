/*
 * Stand-in for com.flask.colorpicker.OnColorSelectedListener (QuadFlask colorpicker), not served
 * by any registry here.
 */
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
