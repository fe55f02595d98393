/*
 * Skips the draw of a recycled bitmap: onDraw looks at the current drawable, and if it wraps a
 * bitmap that has already been recycled it returns before ImageView's own drawing runs.
 */
package com.bramerel.collage.familyphoto.other;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that skips drawing when its bitmap has already been recycled, instead of throwing.
 */
public class IgnoreRecycleImageView extends ImageView {

    public IgnoreRecycleImageView(Context context) {
        super(context);
    }

    public IgnoreRecycleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            // A null bitmap is still passed on. Only a recycled one ends the draw, which leaves
            // the view blank for that frame.
            if (bitmap != null && bitmap.isRecycled()) {
                return;
            }
        }
        super.onDraw(canvas);
    }
}
