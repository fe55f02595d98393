/*
 * Icon behaviour that sends each move to StickerView.zoomAndRotateCurrentSticker with both zoom
 * and rotation on, and reports the zoom as finished when the finger lifts.
 */
package com.bramerel.collage.familyphoto.stickerviewlib;

import android.view.MotionEvent;

/**
 * Dragging the icon scales and turns the sticker about its centre.
 */
public class ZoomIconEvent implements StickerIconEvent {

    /**
     * Nothing to do on press: StickerView has already saved the start matrix, centre, distance and
     * angle before calling this.
     */
    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
        stickerView.zoomAndRotateCurrentSticker(event, true, true);
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.notifyZoomFinished();
    }
}
