package com.bramerel.collage.familyphoto.imageproc.actions;

import android.graphics.Bitmap;

/**
 * One step of a Filter. It changes the pixels of a mutable bitmap in place.
 */
public abstract class Action {

    public abstract void adjustBitmap(Bitmap bitmap);

    /**
     * Reads every pixel, maps the whole array and writes it back.
     */
    protected void adjustPixels(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        adjustPixels(pixels);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    protected void adjustPixels(int[] pixels) {
    }
}
