/*
 * A resource entry carrying a single color: setColorID turns a color resource id into a color
 * through getResources, while setColorValue stores a raw color.
 */
package com.bramerel.collage.familyphoto.wb;

public class WBColorRes extends WBRes {
    private int colorValue;

    public int getColorValue() {
        return this.colorValue;
    }

    public void setColorID(int colorId) {
        this.colorValue = getResources().getColor(colorId);
    }

    public void setColorValue(int colorValue) {
        this.colorValue = colorValue;
    }
}
