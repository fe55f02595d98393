/*
 * Stand-in for com.commit451.nativestackblur.NativeStackBlur, whose real blur is native code that
 * no registry here serves and that would not load under Robolectric. Same static call, done in
 * plain Java: each pixel becomes the average of its neighbours within the radius, weighted
 * radius + 1 at the centre falling to 1 at the edge, first along rows, then along columns.
 */
package com.commit451.nativestackblur;

import android.graphics.Bitmap;

public class NativeStackBlur {

    /**
     * Returns a new blurred ARGB_8888 bitmap of the source's size; the source is left unchanged.
     * A radius below 1 returns an unblurred copy.
     */
    public static Bitmap process(Bitmap original, int radius) {
        int w = original.getWidth();
        int h = original.getHeight();
        int[] pixels = new int[w * h];
        original.getPixels(pixels, 0, w, 0, 0, w, h);
        if (radius >= 1) {
            int[] tmp = new int[w * h];
            pass(pixels, tmp, w, h, radius, true);
            pass(tmp, pixels, w, h, radius, false);
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    private static void pass(int[] src, int[] dst, int w, int h, int radius, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                long a = 0, r = 0, g = 0, b = 0, total = 0;
                for (int k = -radius; k <= radius; k++) {
                    int j = Math.min(length - 1, Math.max(0, i + k));
                    int p = horizontal ? src[line * w + j] : src[j * w + line];
                    int weight = radius + 1 - Math.abs(k);
                    a += (long) ((p >>> 24) & 0xff) * weight;
                    r += (long) ((p >> 16) & 0xff) * weight;
                    g += (long) ((p >> 8) & 0xff) * weight;
                    b += (long) (p & 0xff) * weight;
                    total += weight;
                }
                int out = (int) ((a / total) << 24 | (r / total) << 16 | (g / total) << 8 | (b / total));
                if (horizontal) {
                    dst[line * w + i] = out;
                } else {
                    dst[i * w + line] = out;
                }
            }
        }
    }
}
