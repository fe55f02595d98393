/*
 * Path brush that clears pixels instead of painting them, so every stroke leaves its pixels fully
 * transparent.
 */
package com.bramerel.collage.familyphoto.drawingview.brushes.androidpathbrushes;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

public class Eraser extends PathBrush {
  private static final String TAG = "Eraser";

  public Eraser(int widthDrawingView, int heightDrawingView) {
    super(widthDrawingView, heightDrawingView);
    mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    // With CLEAR mode the colour has no effect on the result, and setColor does nothing, so the
    // paint stays white.
    mPaint.setColor(Color.WHITE);
  }

  @Override
  public void setAlpha(int alpha) {

  }

  @Override
  public void setColor(int color) {

  }

  @Override
  public void setShadowColor(float dx, float dy, float shadowRadius, int shadowColor) {

  }

}
