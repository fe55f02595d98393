package com.bramerel.collage.familyphoto.drawingview.brushes;

import android.graphics.Paint;

import com.bramerel.collage.familyphoto.drawingview.brushes.androidpathbrushes.PathBrushRenderer;

/**
 * Base of every brush: a paint and a size given as a fraction (0..1) of the largest size, which is
 * a tenth of the drawing view's shorter side.
 */
public abstract class Brush {
    protected Paint mPaint;
    private final int mWidth;
    private final int mHeight;
    private float mSizeInPercentage;

    public Brush(int widthDrawingView, int heightDrawingView) {
        mWidth = widthDrawingView;
        mHeight = heightDrawingView;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    }

    public Paint getPaint() {
        return mPaint;
    }

    /**
     * How far marks may reach beyond the touch points.
     */
    public int getSizeForSafeCrop() {
        return (int) Math.ceil(getSizeInPixel());
    }

    public void setSizeInPercentage(float sizeInPercentage) {
        mSizeInPercentage = sizeInPercentage;
    }

    public float getSizeInPixel() {
        return Math.max(1f, mSizeInPercentage * Math.min(mWidth, mHeight) / 10f);
    }

    /**
     * Path brushes share one renderer; stamp brushes bring their own.
     */
    public BrushRenderer createRenderer() {
        return new PathBrushRenderer();
    }

    public abstract void setColor(int color);

    public abstract void setAlpha(int alpha);

    public abstract void setShadowColor(float dx, float dy, float shadowRadius, int shadowColor);
}
