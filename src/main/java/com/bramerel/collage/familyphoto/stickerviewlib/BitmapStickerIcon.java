/*
 * A corner handle for the selected sticker. Its drawable is drawn as a square centred on (x, y),
 * and touches are tested against a circle of the same radius. Touch callbacks are forwarded to an
 * optional StickerIconEvent. The gravity given to the constructor is one of the four corner
 * constants, and getPosition returns it.
 */
package com.bramerel.collage.familyphoto.stickerviewlib;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

/**
 * A round handle drawn at one corner of the selected sticker: gravity 0 left-top, 1 right-top,
 * 2 left-bottom, 3 right-bottom.
 */
public class BitmapStickerIcon implements StickerIconEvent {
    public static final int LEFT_TOP = 0;
    public static final int RIGHT_TOP = 1;
    public static final int LEFT_BOTTOM = 2;
    public static final int RIGHT_BOTTOM = 3;

    private final Drawable drawable;
    private final int gravity;
    private StickerIconEvent iconEvent;
    /**
     * These hold the handle's centre on the view; draw and hit read them, but nothing in this
     * class sets them.
     */
    float x, y;

    public BitmapStickerIcon(Drawable drawable, int gravity) {
        this.drawable = drawable;
        this.gravity = gravity;
    }

    public int getPosition() {
        return gravity;
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }

    float getRadius() {
        // Half of the larger intrinsic dimension: a 48 x 40 drawable gives 24.
        return Math.max(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()) / 2f;
    }

    void draw(Canvas canvas) {
        int r = (int) getRadius();
        drawable.setBounds((int) x - r, (int) y - r, (int) x + r, (int) y + r);
        drawable.draw(canvas);
    }

    boolean hit(float px, float py) {
        float r = getRadius();
        // Compares squared distance with squared radius, so no square root is needed and a point
        // on the circle counts. With centre (100,100), r 24 and a touch at (120,110): 400+100=500
        // ≤ 576, a hit.
        return (px - x) * (px - x) + (py - y) * (py - y) <= r * r;
    }

    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
        // Without an event set, the icon ignores touches.
        if (iconEvent != null) {
            iconEvent.onActionDown(stickerView, event);
        }
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
        if (iconEvent != null) {
            iconEvent.onActionMove(stickerView, event);
        }
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        if (iconEvent != null) {
            iconEvent.onActionUp(stickerView, event);
        }
    }
}
