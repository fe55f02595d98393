/*
 * Path brush that stamps CalcHeart shapes every 60 px along the stroke, drawn white with a shadow
 * in the chosen colour.
 */
package com.bramerel.collage.familyphoto.drawingview.brushes.androidpathbrushes;

import android.graphics.Color;
import android.graphics.PathDashPathEffect;

import com.bramerel.collage.familyphoto.drawingview.Calc.CalcHeart;

public class HeartLine extends PathBrush {

    public HeartLine(int widthDrawingView, int heightDrawingView) {
        super(widthDrawingView, heightDrawingView);
    }

    @Override
    public void setColor(int color) {
        mPaint.setColor(Color.WHITE);
        mPaint.setShadowLayer(30, 5f, 5f, color);
        // Shape size 80 and phase 5; TRANSLATE keeps every heart upright instead of turning it
        // with the path as the circle brush does.
        mPaint.setPathEffect(new PathDashPathEffect(new CalcHeart().calcShape(80), 60, 5, PathDashPathEffect.Style.TRANSLATE));
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setShadowColor(float dx, float dy, float shadowRadius, int shadowColor) {
    }
}
