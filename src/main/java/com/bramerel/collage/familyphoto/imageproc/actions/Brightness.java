/*
 * Shifts a mutable bitmap's brightness in place: adjustBitmap hands off to Action's helper, which
 * reads the pixels, runs adjustPixels over the array and writes it back.
 */
package com.bramerel.collage.familyphoto.imageproc.actions;

import android.graphics.Bitmap;

import com.bramerel.collage.familyphoto.imageproc.ImgPro;

/**
 * Adds the same amount, -255 to 255, to each colour channel; alpha is kept.
 */
public class Brightness extends Action {
    private final int mValue;

    public Brightness(int value) {
        mValue = value;
    }

    @Override
    public void adjustBitmap(Bitmap bitmap) {
        adjustPixels(bitmap);
    }

    @Override
    protected void adjustPixels(int[] pixels) {
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            // Each channel is clamped on its own: with a value of 100, red 200 gives 255 and red
            // 100 gives 200.
            pixels[i] = (c & 0xFF000000) | (ImgPro.clamp(((c >> 16) & 0xFF) + mValue) << 16)
                    | (ImgPro.clamp(((c >> 8) & 0xFF) + mValue) << 8) | ImgPro.clamp((c & 0xFF) + mValue);
        }
    }
}
