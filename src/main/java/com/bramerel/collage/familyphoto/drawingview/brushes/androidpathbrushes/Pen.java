/*
 * Plain path brush: setColor puts the colour straight onto the paint, while alpha and shadow
 * requests have no effect.
 */
package com.bramerel.collage.familyphoto.drawingview.brushes.androidpathbrushes;

public class Pen extends PathBrush {

  public Pen(int widthDrawingView, int heightDrawingView) {
    super(widthDrawingView, heightDrawingView);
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
