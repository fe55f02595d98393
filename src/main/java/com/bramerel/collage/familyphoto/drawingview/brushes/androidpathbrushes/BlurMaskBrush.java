/*
 * Path brush whose paint carries a solid blur mask, so strokes keep a filled core with a soft
 * halo; only the colour can be changed, and alpha and shadow calls do nothing.
 */
package com.bramerel.collage.familyphoto.drawingview.brushes.androidpathbrushes;

import android.graphics.BlurMaskFilter;

public class BlurMaskBrush extends PathBrush {

    public BlurMaskBrush(int widthDrawingView, int heightDrawingView) {
        super(widthDrawingView, heightDrawingView);

        // The 15 px radius is fixed, so the halo keeps the same width at every brush size.
        mPaint.setMaskFilter(new BlurMaskFilter(15, BlurMaskFilter.Blur.SOLID));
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
