/*
 * Rebuilds the preview on every draw. A brush is made from the linked DrawingView at that view's
 * own width and height, so its pixel size matches real strokes, and its renderer is fed a made-up
 * stroke. setDrawingView must be called first; before that, or while this view has no size,
 * nothing is drawn.
 */
package com.bramerel.collage.familyphoto.drawingview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bramerel.collage.familyphoto.drawingview.brushes.Brush;
import com.bramerel.collage.familyphoto.drawingview.brushes.BrushRenderer;

/**
 * Preview of the drawing view's current brush: one wavy stroke across the view on a light
 * background, drawn at the size the brush has on the drawing view.
 */
public class BrushView extends View {
    private static final int BACKGROUND = 0xFFEEEEEE;
    private DrawingView mDrawingView;

    public BrushView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Becomes the settings' only change listener, replacing any earlier one, so picking a brush or
     * a size redraws the preview.
     */
    public void setDrawingView(DrawingView drawingView) {
        mDrawingView = drawingView;
        drawingView.getBrushSettings().setOnChangeListener(new Runnable() {
            @Override
            public void run() {
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth(), h = getHeight();
        if (mDrawingView == null || w <= 0 || h <= 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(BACKGROUND);
        Brush brush = mDrawingView.createBrush(mDrawingView.getWidth(), mDrawingView.getHeight());
        BrushRenderer renderer = brush.createRenderer();
        renderer.setBrush(brush);
        // The 24 points run across x from 15% to 85% of the width, while y follows one full sine
        // period swinging a quarter of the height around the middle; at t = 0.25, y = 0.25 h.
        int steps = 24;
        float[] points = new float[steps * 2];
        for (int i = 0; i < steps; i++) {
            float t = i / (float) (steps - 1);
            points[2 * i] = w * (0.15f + 0.7f * t);
            points[2 * i + 1] = h * (0.5f - 0.25f * (float) Math.sin(2 * Math.PI * t));
        }
        // A down event with the first point starts the stroke, then one move event carries all 24
        // points, the same shape DrawingEvent gives a batched move.
        renderer.onTouch(new DrawingEvent(MotionEvent.ACTION_DOWN, new float[]{points[0], points[1]}));
        renderer.onTouch(new DrawingEvent(MotionEvent.ACTION_MOVE, points));
        renderer.draw(new Canvas(bitmap));
        canvas.drawBitmap(bitmap, 0, 0, null);
        bitmap.recycle();
    }
}
