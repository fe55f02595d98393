/*
 * Narrows the PathBrush stroke and fixes its transparency; alpha and shadow settings are ignored.
 */
package com.bramerel.collage.familyphoto.drawingview.brushes.androidpathbrushes;

/**
 * A thin, slightly see-through line: a third of the brush size.
 */
public class Pencil extends PathBrush {

    public Pencil(int widthDrawingView, int heightDrawingView) {
        super(widthDrawingView, heightDrawingView);
    }

    @Override
    public void setSizeInPercentage(float sizeInPercentage) {
        super.setSizeInPercentage(sizeInPercentage);
        // Replaces the width the super call just set: a 30 px brush draws a 10 px line, and never
        // one thinner than 1 px.
        mPaint.setStrokeWidth(Math.max(1f, getSizeInPixel() / 3f));
    }

    @Override
    public void setColor(int color) {
        mPaint.setColor(color);
        // Overrides whatever alpha the colour brings.
        mPaint.setAlpha(0xB0);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setShadowColor(float dx, float dy, float shadowRadius, int shadowColor) {
    }
}
