/*
 * Filter named "X-Pro" whose bitmap hook adds no actions and leaves the action list as it is.
 */
package com.bramerel.collage.familyphoto.imageproc.filters;

import android.graphics.Bitmap;

import com.bramerel.collage.familyphoto.imageproc.Filter;

public class XProcess extends Filter {

    @Override
    public void onBitmapSet(Bitmap bitmap) {
    }

    @Override
    public String getName() {
        return "X-Pro";
    }
}
