/*
 * Path brush that stamps a shape from CalcBrushLine along each stroke instead of drawing a
 * continuous line.
 */
package com.bramerel.collage.familyphoto.drawingview.brushes.androidpathbrushes;

import android.graphics.PathDashPathEffect;

import com.bramerel.collage.familyphoto.drawingview.Calc.CalcBrushLine;

public class BrushLinePen extends PathBrush {

    public BrushLinePen(int widthDrawingView, int heightDrawingView) {
        super(widthDrawingView, heightDrawingView);
    }

    @Override
    public void setColor(int color) {
        mPaint.setColor(color);
        // The dash effect is rebuilt on every colour change: shape size 40, a 30 px advance
        // between stamps, phase 10, and TRANSLATE keeps each stamp unrotated along the path.
        mPaint.setPathEffect(new PathDashPathEffect(new CalcBrushLine().calcShape(40), 30, 10, PathDashPathEffect.Style.TRANSLATE));
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setShadowColor(float dx, float dy, float shadowRadius, int shadowColor) {
    }
}
