/*
 * TextView that loads the app1.ttf asset font in every constructor. The font therefore applies
 * whether the view is created in code or inflated from XML, with or without a default style.
 */
package com.bramerel.collage.familyphoto.a_template.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class FontTextView extends TextView {
    public FontTextView(Context context) {
        super(context);
        // Typeface.createFromAsset throws if the asset is absent, which makes view construction
        // fail.
        setTypeface(Typeface.createFromAsset(context.getAssets(), "app1.ttf"));
    }

    /**
     * Delegates straight to TextView drawing with no extra behaviour.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public FontTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "app1.ttf"));
    }

    public FontTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "app1.ttf"));
    }
}
