/*
 * Holds a gradient description (colors, gradient type, an orientation and a second stored
 * orientation) and turns it into a GradientDrawable on demand.
 */
package com.bramerel.collage.familyphoto.wb;

import android.graphics.drawable.GradientDrawable;

public class GradientRes extends WBImageRes {
    /**
     * Starts as two zero colors, which are fully transparent, until setColors replaces it.
     */
    int[] mColors = new int[2];
    int mGraType = GradientDrawable.LINEAR_GRADIENT;
    GradientDrawable.Orientation mOrientation;
    GradientDrawable.Orientation mOriginalOrientation;

    public int[] getColors() {
        return this.mColors;
    }

    public int getGraType() {
        return this.mGraType;
    }

    /**
     * Each call builds a new drawable, so later setter calls affect only drawables made
     * afterwards.
     */
    public GradientDrawable getGradientDrawable() {
        GradientDrawable grad = new GradientDrawable(this.mOrientation, this.mColors);
        grad.setGradientType(this.mGraType);
        return grad;
    }

    public GradientDrawable.Orientation getOriention() {
        return this.mOrientation;
    }

    public GradientDrawable.Orientation getOriginalOriention() {
        return this.mOriginalOrientation;
    }

    public void setColors(int[] colors) {
        // The caller's array is kept by reference, not copied, and getColors returns that same
        // array.
        this.mColors = colors;
    }

    public void setGraType(int graType) {
        this.mGraType = graType;
    }

    public void setOrientation(GradientDrawable.Orientation orientation) {
        this.mOrientation = orientation;
    }

    public void setOriginalOrientation(GradientDrawable.Orientation orientation) {
        this.mOriginalOrientation = orientation;
    }
}
