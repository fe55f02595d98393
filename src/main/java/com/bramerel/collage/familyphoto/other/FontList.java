package com.bramerel.collage.familyphoto.other;

import android.graphics.Typeface;

import java.util.List;

/**
 * The typefaces a font list offers, in FontManager order.
 */
public class FontList {
    private static List<Typeface> tfList;

    public static void setTfList(List<Typeface> list) {
        tfList = list;
    }

}
