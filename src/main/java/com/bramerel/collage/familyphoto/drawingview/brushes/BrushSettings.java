package com.bramerel.collage.familyphoto.drawingview.brushes;

import android.graphics.Color;

import java.util.Arrays;

/**
 * The selected brush (0..27) and a size (0..1) kept for each brush, plus the colour strokes use.
 */
public class BrushSettings {
    public static final int BRUSH_COUNT = 28;

    private int mSelectedBrush;
    private final float[] mSizes = new float[BRUSH_COUNT];
    private int mColor = Color.RED;
    private Runnable mOnChange;

    public BrushSettings() {
        Arrays.fill(mSizes, 0.5f);
    }

    public int getSelectedBrush() {
        return mSelectedBrush;
    }

    public void setSelectedBrush(int selectedBrush) {
        mSelectedBrush = selectedBrush;
        changed();
    }

    public float getSelectedBrushSize() {
        return mSizes[mSelectedBrush];
    }

    public void setSelectedBrushSize(float size) {
        mSizes[mSelectedBrush] = size;
        changed();
    }

    /**
     * Told after every change, so a preview can redraw.
     */
    public void setOnChangeListener(Runnable onChange) {
        mOnChange = onChange;
    }

    private void changed() {
        if (mOnChange != null) {
            mOnChange.run();
        }
    }

    public int getColor() {
        return mColor;
    }
}
