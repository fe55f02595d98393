/*
 * Built from a MotionEvent by DrawingView on each touch, or from a ready array by BrushView for
 * its preview.
 */
package com.bramerel.collage.familyphoto.drawingview;

import android.view.MotionEvent;

/**
 * The points of one touch event as x,y pairs (batched move points first), with its action.
 */
public class DrawingEvent {
    public float[] mPoints;
    private final int mAction;

    DrawingEvent(MotionEvent event) {
        mAction = event.getActionMasked();
        // Only move events carry batched history; a move with 3 historical samples gives 8 floats,
        // with the current point last.
        int history = mAction == MotionEvent.ACTION_MOVE ? event.getHistorySize() : 0;
        mPoints = new float[(history + 1) * 2];
        for (int i = 0; i < history; i++) {
            mPoints[2 * i] = event.getHistoricalX(i);
            mPoints[2 * i + 1] = event.getHistoricalY(i);
        }
        mPoints[2 * history] = event.getX();
        mPoints[2 * history + 1] = event.getY();
    }

    DrawingEvent(int action, float[] points) {
        mAction = action;
        // The array is kept as passed, not copied.
        mPoints = points;
    }

    /**
     * Counts floats, not points: two per point.
     */
    public int size() {
        return mPoints.length;
    }

    public int getAction() {
        return mAction;
    }
}
