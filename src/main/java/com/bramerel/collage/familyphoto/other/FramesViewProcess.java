/*
 * Holds one frame bitmap, taken from a FrameBorderRes or given directly, and redraws whenever it
 * changes. getCurrentRes returns a resource only after the first route; a bare bitmap or dispose
 * sets it back to null. The view drops its bitmap reference but never recycles it.
 */
package com.bramerel.collage.familyphoto.other;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a frame picture stretched over the collage, width x height pixels from the top left. A
 * width of 0 hides the frame.
 */
public class FramesViewProcess extends View {
    public int width;
    public int height;
    private FrameBorderRes mRes;
    private Bitmap mFrameBitmap;
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public FramesViewProcess(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void changeRes(FrameBorderRes res) {
        mRes = res;
        setFrameBitmap(res == null ? null : res.getLocalImageBitmap());
    }

    public void changeRes(Bitmap bitmap) {
        mRes = null;
        setFrameBitmap(bitmap);
    }

    private void setFrameBitmap(Bitmap bitmap) {
        mFrameBitmap = bitmap;
        invalidate();
    }

    public FrameBorderRes getCurrentRes() {
        return mRes;
    }

    public void dispose() {
        setFrameBitmap(null);
        mRes = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn while width is unset, or while the bitmap is absent or recycled.
        if (width <= 0 || mFrameBitmap == null || mFrameBitmap.isRecycled()) return;
        // A height of 0 or less falls back to the view's own height, so only width has to be set
        // for the frame to appear.
        int h = height > 0 ? height : getHeight();
        canvas.drawBitmap(mFrameBitmap, null, new Rect(0, 0, width, h), mPaint);
    }
}
