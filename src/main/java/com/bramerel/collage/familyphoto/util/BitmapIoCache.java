package com.bramerel.collage.familyphoto.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Reads a bitmap back from a file in the app's storage.
 */
public class BitmapIoCache {

    /** Returns null when the file is missing or does not decode. */
    public static Bitmap getBitmap(String fullFileName) {
        if (fullFileName == null) {
            return null;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
        opts.inMutable = true;
        return BitmapFactory.decodeFile(fullFileName, opts);
    }
}
