package com.bramerel.collage.familyphoto.sticker;

import android.graphics.Bitmap;

/**
 * A bitmap with a border colour, margins and a size, as the free-collage code builds its photo
 * stickers; mode says how its region is handled.
 */
public class Sticker {
    public int borderColor;
    public int marginLeft;
    public int marginTop;
    public int marginRight;
    public int marginBottom;
    public float width;
    public float height;
    private final boolean isFace;
    private final int mode;
    private Bitmap bitmap;

    public Sticker(int regionHandleMode) {
        this(false, regionHandleMode);
    }

    public Sticker(boolean isFace, int mode) {
        this.isFace = isFace;
        this.mode = mode;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * The bitmap's width, or 0 without one.
     */
    public int getWidth() {
        return bitmap == null ? 0 : bitmap.getWidth();
    }
}
