package com.bramerel.collage.familyphoto.stickerviewlib;

import android.view.MotionEvent;

/**
 * A tap on the icon mirrors the sticker left to right.
 */
public class FlipHorizontallyEvent implements StickerIconEvent {

    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.flipCurrentSticker();
    }
}
