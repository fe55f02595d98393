package com.bramerel.collage.familyphoto.drawingview.brushes.stampbrushes;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.bramerel.collage.familyphoto.drawingview.Calc.ICalcShape;
import com.bramerel.collage.familyphoto.drawingview.brushes.Brush;
import com.bramerel.collage.familyphoto.drawingview.brushes.BrushRenderer;

/**
 * Stamps a picture (tinted with the brush colour) or a shape along the stroke, one brush size
 * apart. A varying stamp brush gives each mark a random size and transparency.
 */
public class StampBrush extends Brush {
    final Bitmap mStamp;
    final Path mShape;
    final boolean mVarying;

    public StampBrush(int widthDrawingView, int heightDrawingView, Bitmap stamp, boolean varying) {
        super(widthDrawingView, heightDrawingView);
        mStamp = stamp;
        mShape = null;
        mVarying = varying;
        mPaint.setFilterBitmap(true);
    }

    /**
     * The shape is built at 100 px and scaled to the brush size when drawn.
     */
    public StampBrush(int widthDrawingView, int heightDrawingView, ICalcShape shape, boolean varying) {
        super(widthDrawingView, heightDrawingView);
        mStamp = null;
        mShape = shape.calcShape(100);
        mVarying = varying;
        mPaint.setStyle(Paint.Style.FILL);
    }

    float getStampSize() {
        return Math.max(4f, getSizeInPixel());
    }

    @Override
    public BrushRenderer createRenderer() {
        return new StampBrushRenderer();
    }

    @Override
    public void setColor(int color) {
        mPaint.setColor(color);
        if (mStamp != null) {
            mPaint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        }
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setShadowColor(float dx, float dy, float shadowRadius, int shadowColor) {
    }
}
