/*
 * Reads the image twice through the content resolver: first for its dimensions only, then for its
 * pixels at a power-of-two subsample chosen from those dimensions.
 */
package com.bramerel.collage.familyphoto.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads a photo from a content Uri, subsampled so that its longer side is near a target size.
 */
public class BitmapCrop {

    /**
     * Returns null when the Uri cannot be read or does not decode.
     */
    public static Bitmap CropItemImage(Context context, Uri uri, int size) {
        if (context == null || uri == null) {
            return null;
        }
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // A bounds-only decode fills outWidth and outHeight without allocating pixels; it uses
            // up the stream, so the stream is opened again below.
            bounds.inJustDecodeBounds = true;
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            BitmapFactory.decodeStream(in, null, bounds);
            in.close();
            int longer = Math.max(bounds.outWidth, bounds.outHeight);
            int sample = 1;
            // Doubles the sample while the halved result still reaches size, so the longer side
            // stays at or above size: 4000 px with size 1000 gives sample 4, which yields 1000 px.
            // A size of 0 or less keeps full resolution.
            while (size > 0 && longer / (sample * 2) >= size) {
                sample *= 2;
            }
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inSampleSize = sample;
            opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            // decodeStream returns null for data it cannot decode, and that null is returned as
            // is.
            Bitmap bmp = BitmapFactory.decodeStream(in, null, opts);
            in.close();
            return bmp;
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return null;
        }
    }
}
