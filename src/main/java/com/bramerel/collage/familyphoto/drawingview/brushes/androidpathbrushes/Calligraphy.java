package com.bramerel.collage.familyphoto.drawingview.brushes.androidpathbrushes;

import android.graphics.Paint;
import android.graphics.PathDashPathEffect;

import com.bramerel.collage.familyphoto.drawingview.Calc.CalcBrushLine;

/**
 * A flat nib held at a fixed slant: the slanted bar is stamped densely along the path, so the line
 * is broad one way and thin the other.
 */
public class Calligraphy extends PathBrush {

    public Calligraphy(int widthDrawingView, int heightDrawingView) {
        super(widthDrawingView, heightDrawingView);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void setSizeInPercentage(float sizeInPercentage) {
        super.setSizeInPercentage(sizeInPercentage);
        int size = Math.max(2, (int) getSizeInPixel());
        mPaint.setPathEffect(new PathDashPathEffect(new CalcBrushLine().calcShape(size),
                Math.max(1f, size / 10f), 0, PathDashPathEffect.Style.TRANSLATE));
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
