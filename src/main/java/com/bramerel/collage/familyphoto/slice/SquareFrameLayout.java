/*
 * A FrameLayout that passes its width spec as both width and height to the normal measure, so its
 * height follows its width.
 */
package com.bramerel.collage.familyphoto.slice;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.HashMap;

public final class SquareFrameLayout extends FrameLayout {
    private HashMap viewCache;

    /**
     * With an exact width of 300 px, the layout measures 300 by 300 px, and the parent's height
     * spec is ignored.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the width spec for both dimensions to stay square
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public SquareFrameLayout(Context context) {
        super(context);
    }

    public SquareFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public SquareFrameLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
