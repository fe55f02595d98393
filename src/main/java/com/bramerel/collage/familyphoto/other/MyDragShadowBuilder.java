/*
 * Draws the dragged view's default shadow and then outlines the whole shadow canvas with a cyan,
 * 5-pixel, anti-aliased stroke rectangle. Shadow size and touch point are left to the base class.
 */
package com.bramerel.collage.familyphoto.other;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.View;

public class MyDragShadowBuilder extends View.DragShadowBuilder {

    Paint mPaint;

    public MyDragShadowBuilder(View v) {
        super(v);
        mPaint = new Paint();
        mPaint.setColor(Color.CYAN);
        mPaint.setStrokeWidth(5f);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void onDrawShadow(Canvas canvas) {
        super.onDrawShadow(canvas);
        // The outline is drawn after the base drawing, so it sits on top of the view image at the
        // canvas edges.
        canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), mPaint);
    }

    @Override
    public void onProvideShadowMetrics(Point shadowSize, Point shadowTouchPoint) {
        super.onProvideShadowMetrics(shadowSize, shadowTouchPoint);
    }
}
