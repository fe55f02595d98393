/*
 * Path brush whose strokes get a fixed emboss mask, so they look raised and lit.
 */
package com.bramerel.collage.familyphoto.drawingview.brushes.androidpathbrushes;

import android.graphics.EmbossMaskFilter;

public class EmbossMaskBrush extends PathBrush {

    public EmbossMaskBrush(int widthDrawingView, int heightDrawingView) {
        super(widthDrawingView, heightDrawingView);
        // The light comes from this (x, y, z) direction; with ambient light 0.5, specular 10 and
        // blur 7.5, the relief is the same at every brush size.
        float[] direction = new float[]{1, 5, 1};
        float light = 0.5f;
        float specular = 10;
        float blur = 7.5f;

        EmbossMaskFilter filter = new EmbossMaskFilter(direction, light, specular, blur);
        mPaint.setMaskFilter(filter);

    }

    @Override
    public void setColor(int color) {
        mPaint.setColor(color);
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setShadowColor(float dx, float dy, float shadowRadius, int shadowColor) {

    }
}
