package com.bramerel.collage.familyphoto.colorpicker;

/**
 * Maps a value from 0 to 1 to a colour.
 */
public interface Colormap {
    int getColor(float v);
}
