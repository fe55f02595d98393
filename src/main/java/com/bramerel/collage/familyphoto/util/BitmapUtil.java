package com.bramerel.collage.familyphoto.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap loading and recycling helpers.
 */
public class BitmapUtil {

    /**
     * Decodes an asset file. Returns null when the asset is missing or does not decode.
     */
    public static Bitmap getImageFromAssetsFile(Resources resources, String fileName) {
        if (resources == null || fileName == null) {
            return null;
        }
        Bitmap image = null;
        try {
            InputStream is = resources.getAssets().open(fileName);
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }

    /**
     * Recycles a bitmap that is still alive. With isGC the collector is asked to run afterward.
     */
    public static void ourBitmapRecycle(Bitmap bitmap, boolean isGC) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        if (isGC) {
            System.gc();
        }
    }
}
