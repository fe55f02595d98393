/*
 * Blends colours by linear interpolation of each 8-bit channel separately, using a helper that
 * truncates the weighted result to an int.
 */
package com.bramerel.collage.familyphoto.other;

/**
 * Colour arithmetic.
 */
public class ImageMath {

    /**
     * Mixes two ARGB colours channel by channel: t = 0 gives rgb1, t = 1 gives rgb2.
     */
    public static int mixColors(float t, int rgb1, int rgb2) {
        int a1 = (rgb1 >>> 24) & 0xff;
        int r1 = (rgb1 >> 16) & 0xff;
        int g1 = (rgb1 >> 8) & 0xff;
        int b1 = rgb1 & 0xff;
        int a2 = (rgb2 >>> 24) & 0xff;
        int r2 = (rgb2 >> 16) & 0xff;
        int g2 = (rgb2 >> 8) & 0xff;
        int b2 = rgb2 & 0xff;
        a1 = lerp(t, a1, a2);
        r1 = lerp(t, r1, r2);
        g1 = lerp(t, g1, g2);
        b1 = lerp(t, b1, b2);
        return (a1 << 24) | (r1 << 16) | (g1 << 8) | b1;
    }

    private static int lerp(float t, int a, int b) {
        // The cast truncates toward zero: t = 0.5 between 0 and 255 gives 127.5, stored as 127. t
        // is not clamped here, so only t within 0..1 keeps each result in 0..255.
        return (int) (a + t * (b - a));
    }
}
