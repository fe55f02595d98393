package com.bramerel.collage.familyphoto.imageproc;

import java.util.Arrays;

/**
 * Pixel helpers for the filters and their actions.
 */
public class ImgPro {

    /**
     * n pixels, all of the given ARGB colour.
     */
    public static int[] createSolidPixels(int color, int n) {
        int[] pixels = new int[n];
        Arrays.fill(pixels, color);
        return pixels;
    }

    public static int clamp(int value) {
        return value < 0 ? 0 : (value > 255 ? 255 : value);
    }
}
