package com.bramerel.collage.familyphoto.imageproc.actions;

import android.graphics.Bitmap;

import com.bramerel.collage.familyphoto.imageproc.ImgPro;

/**
 * Contrast in percent, -100 to 100: each colour channel's distance from 128 is scaled by
 * (100 + value) / 100, so 0 changes nothing and -100 gives flat grey. Alpha is kept.
 */
public class Contrast extends Action {
    private final float mFactor;

    public Contrast(int value) {
        mFactor = (100 + value) / 100f;
    }

    @Override
    public void adjustBitmap(Bitmap bitmap) {
        adjustPixels(bitmap);
    }

    @Override
    protected void adjustPixels(int[] pixels) {
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            pixels[i] = (c & 0xFF000000) | (stretch((c >> 16) & 0xFF) << 16)
                    | (stretch((c >> 8) & 0xFF) << 8) | stretch(c & 0xFF);
        }
    }

    private int stretch(int channel) {
        return ImgPro.clamp(Math.round((channel - 128) * mFactor + 128));
    }
}
