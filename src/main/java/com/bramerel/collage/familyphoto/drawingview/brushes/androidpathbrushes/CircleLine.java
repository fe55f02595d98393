/*
 * Path brush that stamps CalcCircle shapes every 60 px along the stroke, drawn white with a shadow
 * in the chosen colour.
 */
package com.bramerel.collage.familyphoto.drawingview.brushes.androidpathbrushes;

import android.graphics.Color;
import android.graphics.PathDashPathEffect;

import com.bramerel.collage.familyphoto.drawingview.Calc.CalcCircle;

public class CircleLine extends PathBrush {

  public CircleLine(int widthDrawingView, int heightDrawingView) {
    super(widthDrawingView, heightDrawingView);
  }

  @Override
  public void setColor(int color) {
    // The fill is always white; the colour passed in only tints the shadow layer, which has radius
    // 30 and a 5,5 offset.
    mPaint.setColor(Color.WHITE);
    mPaint.setShadowLayer(30, 5f, 5f, color);
    // ROTATE turns each stamp to follow the direction of the path.
    mPaint.setPathEffect(new PathDashPathEffect(new CalcCircle().calcShape(80), 60, 5, PathDashPathEffect.Style.ROTATE));
  }

  @Override
  public void setAlpha(int alpha) {
  }

  @Override
  public void setShadowColor(float dx, float dy, float shadowRadius, int shadowColor) {
  }
}
