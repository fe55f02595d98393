/*
 * Brush that draws a stroke as a chain of star shapes. The chosen color is used only for a glow
 * behind them. The drawing-view size goes straight to PathBrush.
 */
package com.bramerel.collage.familyphoto.drawingview.brushes.androidpathbrushes;

import android.graphics.Color;
import android.graphics.PathDashPathEffect;

import com.bramerel.collage.familyphoto.drawingview.Calc.CalcStar;

public class StarLine extends PathBrush {

    public StarLine(int widthDrawingView, int heightDrawingView) {
        super(widthDrawingView, heightDrawingView);
    }

    @Override
    public void setColor(int currentColor) {
        // The stroke stays white, and the chosen color becomes a 30 px blurred shadow offset 5 px
        // right and down.
        mPaint.setColor(Color.WHITE);
        mPaint.setShadowLayer(30, 5, 5, currentColor);
        // Stamps the CalcStar outline every 60 px along the path, starting 5 px in, each copy
        // turned to follow the path.
        mPaint.setPathEffect(new PathDashPathEffect(new CalcStar().calcShape(80), 60, 5, PathDashPathEffect.Style.ROTATE));
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setShadowColor(float x, float y, float size, int color) {

    }
}
