package com.bramerel.collage.familyphoto.other;

import android.graphics.Rect;

import com.bramerel.collage.familyphoto.wb.WBImageRes;

import java.util.List;

/**
 * A frame collage template: one place and one shape per photo, and the grid page it is listed on.
 * Each place Rect holds (x, y, width, height) on a 960-unit canvas.
 */
public class FrameCollageRes extends WBImageRes {
    private List<Rect> posRect;
    private List<FrameCollageItemRes> shapes;
    private int pager;

    public List<Rect> getPosRect() {
        return posRect;
    }

    public void setPosRect(List<Rect> posRect) {
        this.posRect = posRect;
    }

    public List<FrameCollageItemRes> getShapes() {
        return shapes;
    }

    public void setShapes(List<FrameCollageItemRes> shapes) {
        this.shapes = shapes;
    }

    public int getPager() {
        return pager;
    }

    public void setPager(int pager) {
        this.pager = pager;
    }
}
