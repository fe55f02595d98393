package com.bramerel.collage.familyphoto.drawingview.brushes;

import android.graphics.Canvas;

import com.bramerel.collage.familyphoto.drawingview.DrawingEvent;

/**
 * Turns the touch points of one stroke into marks; draw paints the whole stroke so far.
 */
public interface BrushRenderer {
    void setBrush(Brush brush);

    void draw(Canvas canvas);

    void onTouch(DrawingEvent event);
}
