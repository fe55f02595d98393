package com.bramerel.collage.familyphoto.other;

import com.bramerel.collage.familyphoto.wb.WBImageRes;

/**
 * One photo shape of a frame collage: its mask image, and whether the photo shows outside the
 * shape (outer) or inside it.
 */
public class FrameCollageItemRes extends WBImageRes {
    private boolean isShapeOuter = false;

    public boolean isShapeOuter() {
        return isShapeOuter;
    }

    public void setShapeOuter(boolean shapeOuter) {
        this.isShapeOuter = shapeOuter;
    }
}
