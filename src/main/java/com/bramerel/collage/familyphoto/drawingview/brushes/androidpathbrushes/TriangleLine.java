/*
 * Brush that draws a stroke as a chain of triangles. The chosen color is used only for a glow
 * behind them. The drawing-view size goes straight to PathBrush.
 */
package com.bramerel.collage.familyphoto.drawingview.brushes.androidpathbrushes;

import android.graphics.Color;
import android.graphics.PathDashPathEffect;

import com.bramerel.collage.familyphoto.drawingview.Calc.CalcTriangle;

public class TriangleLine extends PathBrush {

    public TriangleLine(int widthDrawingView, int heightDrawingView) {
        super(widthDrawingView, heightDrawingView);
    }

    @Override
    public void setColor(int currentColor) {
        // The stroke stays white, and the chosen color becomes a 30 px blurred shadow offset 5 px
        // right and down.
        mPaint.setColor(Color.WHITE);
        mPaint.setShadowLayer(30, 5, 5, currentColor);
        // Stamps the CalcTriangle outline every 30 px along the path, with a 10 px phase, each
        // copy rotated to the path direction.
        mPaint.setPathEffect(new PathDashPathEffect(new CalcTriangle().calcShape(40), 30, 10, PathDashPathEffect.Style.ROTATE));
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setShadowColor(float x, float y, float size, int color) {

    }
}
