/*
 * Marker stroke: square caps and bevel joins replace the round ones set by PathBrush, and every
 * colour is drawn at alpha 0x80.
 */
package com.bramerel.collage.familyphoto.drawingview.brushes.androidpathbrushes;

import android.graphics.Paint;

/**
 * A broad half-transparent marker with square ends.
 */
public class ColorBrush extends PathBrush {

    public ColorBrush(int widthDrawingView, int heightDrawingView) {
        super(widthDrawingView, heightDrawingView);
        mPaint.setStrokeCap(Paint.Cap.SQUARE);
        mPaint.setStrokeJoin(Paint.Join.BEVEL);
    }

    @Override
    public void setColor(int color) {
        mPaint.setColor(color);
        // Must come after setColor, which takes the colour's own alpha; this line replaces it.
        mPaint.setAlpha(0x80);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setShadowColor(float dx, float dy, float shadowRadius, int shadowColor) {
    }
}
