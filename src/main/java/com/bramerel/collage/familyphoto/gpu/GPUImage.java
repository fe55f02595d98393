package com.bramerel.collage.familyphoto.gpu;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Runs a GPUImageFilter over a bitmap. The work is done on the CPU with getPixels/setPixels, so it
 * runs wherever the app runs.
 */
public class GPUImage {
    private final Context mContext;
    private GPUImageFilter mFilter = new GPUImageFilter();

    public GPUImage(Context context) {
        mContext = context;
    }

    public void setFilter(GPUImageFilter filter) {
        mFilter = filter;
    }

    /**
     * Returns a new mutable ARGB_8888 bitmap of the input's size holding the filtered pixels. The
     * input bitmap is left as it is.
     */
    public Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] filtered = mFilter.filterPixels(pixels, width, height);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(filtered, 0, width, 0, 0, width, height);
        return result;
    }
}
