package com.bramerel.collage.familyphoto.other;

import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

/**
 * One photo slot of a collage layout: a polygon on the 3060 x 3060 grid, the mask file drawn over
 * it and the inner (between slots) and outer (collage edge) frame widths in grid units.
 */
public class LibCollageInfo {
    public static final int GRID = 3060;

    private List<Point> mPoints = new ArrayList<>();
    private String mMaskUri;
    private int mInnerFrameWidth = 0;
    private int mOutFrameWidth = 0;
    private final boolean mIsCanCorner = true;
    private final boolean mIsShowFrame = true;
    private final boolean mIsCanShadow = true;

    /**
     * points are polygon corners on the 3060 grid (at least three); maskUri may be null.
     */
    public LibCollageInfo(List<Point> points, String maskUri) {
        if (points != null) mPoints = points;
        mMaskUri = maskUri;
    }

    private float[] bounds() {
        float l = GRID, t = GRID, r = 0, b = 0;
        for (Point p : mPoints) {
            l = Math.min(l, p.x);
            t = Math.min(t, p.y);
            r = Math.max(r, p.x);
            b = Math.max(b, p.y);
        }
        return new float[]{l, t, r, b};
    }

    /**
     * Bounding box in grid units with y stretched by dH (view height / view width). Edges on the
     * collage border are inset by the outer width, the others by half the inner width, so two
     * neighbouring slots are one inner width apart.
     */
    public Rect GetRect(float dH) {
        float[] b = bounds();
        float half = mInnerFrameWidth / 2.0f;
        float l = b[0] + (b[0] <= 0 ? mOutFrameWidth : half);
        float t = b[1] * dH + (b[1] <= 0 ? mOutFrameWidth : half);
        float r = b[2] - (b[2] >= GRID ? mOutFrameWidth : half);
        float bt = b[3] * dH - (b[3] >= GRID ? mOutFrameWidth : half);
        if (r < l) r = l;
        if (bt < t) bt = t;
        return new Rect(Math.round(l), Math.round(t), Math.round(r), Math.round(bt));
    }

    /**
     * The polygon, fitted into GetRect(dH), in pixels relative to (left, top) of that rect.
     */
    public Path getPath(float scaleX, float scaleY, int left, int top, float dH) {
        float[] b = bounds();
        Rect rect = GetRect(dH);
        float sw = b[2] - b[0], sh = (b[3] - b[1]) * dH;
        float fx = sw == 0 ? 0 : (rect.right - rect.left) / sw;
        float fy = sh == 0 ? 0 : (rect.bottom - rect.top) / sh;
        Path path = new Path();
        for (int i = 0; i < mPoints.size(); i++) {
            Point p = mPoints.get(i);
            float x = (rect.left + (p.x - b[0]) * fx - left) * scaleX;
            float y = (rect.top + (p.y - b[1]) * dH * fy - top) * scaleY;
            if (i == 0) path.moveTo(x, y);
            else path.lineTo(x, y);
        }
        path.close();
        return path;
    }

    public String getMaskUri() {
        return mMaskUri;
    }

    public int getInnerFrameWidth() {
        return mInnerFrameWidth;
    }

    public void setInnerFrameWidth(int innerFrameWidth) {
        mInnerFrameWidth = innerFrameWidth;
    }

    public int getOutFrameWidth() {
        return mOutFrameWidth;
    }

    public void setOutFrameWidth(int outFrameWidth) {
        mOutFrameWidth = outFrameWidth;
    }

    public boolean getIsCanCorner() {
        return mIsCanCorner;
    }


    public boolean getIsShowFrame() {
        return mIsShowFrame;
    }


    public boolean getIsCanShadow() {
        return mIsCanShadow;
    }

}
