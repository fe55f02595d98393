/*
 * Filter flagged as default that adds no actions when a bitmap is set and reports its name as
 * "Default".
 */
package com.bramerel.collage.familyphoto.imageproc.filters;

import android.graphics.Bitmap;

import com.bramerel.collage.familyphoto.imageproc.Filter;

public class Default extends Filter {

    public Default() {
        this.isDefault = true;
    }

    @Override
    public void onBitmapSet(Bitmap bitmap) {}

    @Override
    public String getName() {
        return "Default";
    }
}
