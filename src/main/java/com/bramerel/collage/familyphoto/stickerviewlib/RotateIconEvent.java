package com.bramerel.collage.familyphoto.stickerviewlib;

import android.view.MotionEvent;

/**
 * Dragging the icon turns the sticker about its centre without scaling it.
 */
public class RotateIconEvent implements StickerIconEvent {

    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
        stickerView.zoomAndRotateCurrentSticker(event, false, true);
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
    }
}
