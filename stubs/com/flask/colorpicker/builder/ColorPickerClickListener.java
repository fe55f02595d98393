/*
 * Stand-in for com.flask.colorpicker.builder.ColorPickerClickListener (QuadFlask colorpicker),
 * not served by any registry here.
 */
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface d, int lastSelectedColor, Integer[] allColors);
}
