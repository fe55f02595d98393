/*
 * Abstract base for brushes that both fill and stroke their path, with bevelled joins and flat
 * caps; the stroke width follows the brush's size in pixels.
 */
package com.bramerel.collage.familyphoto.drawingview.brushes.androidpathbrushes;

import android.graphics.Paint;

import com.bramerel.collage.familyphoto.drawingview.brushes.Brush;

public abstract class PathBrushFill extends Brush {

    PathBrushFill(int widthDrawingView, int heightDrawingView) {
        super(widthDrawingView, heightDrawingView);

        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint.setStrokeJoin(Paint.Join.BEVEL);
        mPaint.setStrokeCap(Paint.Cap.BUTT);
    }

    @Override
    public int getSizeForSafeCrop() {
        // Doubles the margin the base class reports, so a base value of 20 becomes 40.
        return super.getSizeForSafeCrop() * 2;
    }

    @Override
    public void setSizeInPercentage(float sizeInPercentage) {
        // The base class is updated before the stroke width is read back through getSizeInPixel.
        super.setSizeInPercentage(sizeInPercentage);
        mPaint.setStrokeWidth(getSizeInPixel());
    }
}
