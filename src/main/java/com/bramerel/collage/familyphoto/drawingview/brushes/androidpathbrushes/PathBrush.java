package com.bramerel.collage.familyphoto.drawingview.brushes.androidpathbrushes;

import android.graphics.Paint;

import com.bramerel.collage.familyphoto.drawingview.brushes.Brush;

/**
 * A brush that strokes the touch path with round ends, as wide as the brush size.
 */
public abstract class PathBrush extends Brush {

    public PathBrush(int widthDrawingView, int heightDrawingView) {
        super(widthDrawingView, heightDrawingView);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public void setSizeInPercentage(float sizeInPercentage) {
        super.setSizeInPercentage(sizeInPercentage);
        mPaint.setStrokeWidth(getSizeInPixel());
    }
}
