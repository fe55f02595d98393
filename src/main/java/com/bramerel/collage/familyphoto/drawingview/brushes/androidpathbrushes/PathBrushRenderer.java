/*
 * Builds one Path from touch events and draws it with the current brush's paint. DrawingEvent
 * supplies points as a flat x,y array. A down event restarts the path at the first point, while
 * move and up events extend it with straight lines, so a stroke must begin with a down. setBrush
 * must come before draw, which uses the stored paint.
 */
package com.bramerel.collage.familyphoto.drawingview.brushes.androidpathbrushes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;

import com.bramerel.collage.familyphoto.drawingview.DrawingEvent;
import com.bramerel.collage.familyphoto.drawingview.brushes.Brush;
import com.bramerel.collage.familyphoto.drawingview.brushes.BrushRenderer;

public class PathBrushRenderer implements BrushRenderer {

    public Path mPath = new Path();
    public Paint mCurrentPathToolPaint;

    private Path mPath1;

    @Override
    public void setBrush(Brush brush) {
        this.mCurrentPathToolPaint = brush.getPaint();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawPath(mPath, mCurrentPathToolPaint);
    }

    @Override
    public void onTouch(DrawingEvent event) {
        int i;
        // size bounds the array indices; each pair is read at i and i+1.
        int size = event.size();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPath.reset();
                mPath.moveTo(event.mPoints[0], event.mPoints[1]);
                i = 2;
                // The remaining pairs become line segments: size 6 gives a moveTo from entries 0
                // and 1, then lineTo at i = 2 and i = 4.
                while (i + 1 < size) {
                    mPath.lineTo(event.mPoints[i], event.mPoints[i + 1]);
                    i += 2;
                }
                return;
            case MotionEvent.ACTION_UP:
                // Fall through
            case MotionEvent.ACTION_MOVE:
                // Starting at index 0, every pair extends the existing path, and an odd trailing
                // entry is skipped; any other action leaves the path unchanged.
                int j = 0;
                while (j + 1 < size) {
                    mPath.lineTo(event.mPoints[j], event.mPoints[j + 1]);
                    j += 2;
                }
                return;
        }
    }
}
