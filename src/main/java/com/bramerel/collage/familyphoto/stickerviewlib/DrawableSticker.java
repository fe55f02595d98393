package com.bramerel.collage.familyphoto.stickerviewlib;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;

/**
 * A sticker showing a drawable at its own size. With a mode set it is blended onto what lies
 * below it on the sticker view (for example MULTIPLY) instead of simply painted over.
 */
public class DrawableSticker extends Sticker {
    protected Drawable drawable;
    private PorterDuff.Mode mode;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setMode(PorterDuff.Mode mode) {
        this.mode = mode;
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    protected void drawContent(Canvas canvas) {
        drawable.setBounds(0, 0, getWidth(), getHeight());
        if (mode == null) {
            drawable.draw(canvas);
            return;
        }
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(mode));
        canvas.saveLayer(0, 0, getWidth(), getHeight(), paint);
        drawable.draw(canvas);
        canvas.restore();
    }
}
