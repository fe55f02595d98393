package com.bramerel.collage.familyphoto.imageproc.actions;

import android.graphics.Bitmap;

/**
 * Blends a layer of pixels, one per bitmap pixel in row order, over the bitmap with the given mode
 * and opacity (0 to 1). The bitmap's alpha is kept.
 */
public class Blend extends Action {

    public enum Mode {
        /** The lighter of the two channel values. */
        LIGHTEN,
        /** Darkens where the layer is dark and lightens where it is light: (1 - 2l) b² + 2 l b. */
        SOFT_LIGHT
    }

    private final int[] mLayer;
    private final float mOpacity;
    private final Mode mMode;

    public Blend(int[] layer, float opacity, Mode mode) {
        mLayer = layer;
        mOpacity = opacity;
        mMode = mode;
    }

    @Override
    public void adjustBitmap(Bitmap bitmap) {
        adjustPixels(bitmap);
    }

    @Override
    protected void adjustPixels(int[] pixels) {
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            int l = mLayer[i];
            int value = c & 0xFF000000;
            for (int shift = 16; shift >= 0; shift -= 8) {
                float b = ((c >> shift) & 0xFF) / 255f;
                float o = ((l >> shift) & 0xFF) / 255f;
                float mixed = mMode == Mode.LIGHTEN ? Math.max(b, o) : (1f - 2f * o) * b * b + 2f * o * b;
                value |= Math.round((b + (mixed - b) * mOpacity) * 255f) << shift;
            }
            pixels[i] = value;
        }
    }
}
