/*
 * Stores each mark as x, y, size factor and alpha factor, and draw paints every stored mark again,
 * so DrawingView can redraw the whole stroke on each move. The random factors are picked once per
 * mark, so repeated draws look the same. setBrush must come first, and a down event must come
 * before moves, since it sets the start point and the spacing state.
 */
package com.bramerel.collage.familyphoto.drawingview.brushes.stampbrushes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.bramerel.collage.familyphoto.drawingview.DrawingEvent;
import com.bramerel.collage.familyphoto.drawingview.brushes.Brush;
import com.bramerel.collage.familyphoto.drawingview.brushes.BrushRenderer;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Places the marks of a StampBrush along the stroke: the first at the touch-down point, then one
 * every 0.8 stamp sizes of travelled distance.
 */
public class StampBrushRenderer implements BrushRenderer {
    private final Random mRandom = new Random();
    private final List<float[]> mMarks = new ArrayList<>();
    private StampBrush mBrush;
    private float mLastX, mLastY, mTravelled;

    @Override
    public void setBrush(Brush brush) {
        mBrush = (StampBrush) brush;
    }

    @Override
    public void draw(Canvas canvas) {
        Paint paint = mBrush.getPaint();
        // The paint's alpha is changed for each mark and restored at the end, so the brush's own
        // alpha stays the base for every redraw.
        int baseAlpha = paint.getAlpha();
        float size = mBrush.getStampSize();
        RectF dst = new RectF();
        for (float[] m : mMarks) {
            float s = size * m[2];
            paint.setAlpha((int) (baseAlpha * m[3]));
            if (mBrush.mStamp != null) {
                // The longer side of the picture gets the stamp size.
                float k = s / 2 / Math.max(mBrush.mStamp.getWidth(), mBrush.mStamp.getHeight());
                // A 200 by 100 picture at s = 40 gives k = 0.1 and a 40 by 20 rectangle centred on
                // the mark.
                float hw = mBrush.mStamp.getWidth() * k, hh = mBrush.mStamp.getHeight() * k;
                dst.set(m[0] - hw, m[1] - hh, m[0] + hw, m[1] + hh);
                canvas.drawBitmap(mBrush.mStamp, null, dst, paint);
            } else {
                canvas.save();
                canvas.translate(m[0], m[1]);
                // The shape was built 100 px across, so this scale makes it s across.
                canvas.scale(s / 100f, s / 100f);
                canvas.drawPath(mBrush.mShape, paint);
                canvas.restore();
            }
        }
        paint.setAlpha(baseAlpha);
    }

    @Override
    public void onTouch(DrawingEvent event) {
        int start = 0;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mMarks.clear();
            mLastX = event.mPoints[0];
            mLastY = event.mPoints[1];
            mTravelled = 0;
            addMark(mLastX, mLastY);
            start = 2;
        }
        float step = mBrush.getStampSize() * 0.8f;
        for (int i = start; i + 1 < event.size(); i += 2) {
            float x = event.mPoints[i], y = event.mPoints[i + 1];
            float dx = x - mLastX, dy = y - mLastY;
            float len = (float) Math.hypot(dx, dy);
            // mTravelled is the distance covered since the last mark, so d is how far into this
            // segment the next mark falls. With step 16, mTravelled 10 and a 20 px segment, one
            // mark lands at 6, then d = 22 ends the loop and mTravelled becomes 14.
            float d = step - mTravelled;
            while (d <= len) {
                addMark(mLastX + dx * d / len, mLastY + dy * d / len);
                d += step;
            }
            // This keeps mTravelled below step, so d is always positive, and a zero-length segment
            // adds no mark and never divides by zero.
            mTravelled = len - (d - step);
            mLastX = x;
            mLastY = y;
        }
    }

    private void addMark(float x, float y) {
        if (mBrush.mVarying) {
            // A varying mark gets 0.4 to 1.0 of the stamp size and 0.3 to 1.0 of the paint alpha.
            mMarks.add(new float[]{x, y, 0.4f + 0.6f * mRandom.nextFloat(), 0.3f + 0.7f * mRandom.nextFloat()});
        } else {
            mMarks.add(new float[]{x, y, 1f, 1f});
        }
    }
}
