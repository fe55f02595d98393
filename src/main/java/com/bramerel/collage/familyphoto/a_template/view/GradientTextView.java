/*
 * TextView that uses the appfont.ttf asset font and paints its glyphs with a diagonal gradient
 * from colorStart to colorEnd. Each constructor sets the font. onLayout rebuilds the shader when
 * the bounds change, so the gradient always spans the current size.
 */
package com.bramerel.collage.familyphoto.a_template.view;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bramerel.collage.familyphoto.R;

public class GradientTextView extends TextView {


    public GradientTextView(Context context) {
        super(context);

        setTypeface(Typeface.createFromAsset(context.getAssets(), "appfont.ttf"));
    }

    /**
     * When the layout changes, paints the text with a linear gradient
     * spanning the view's bounds.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            // The gradient runs from the top-left corner (0,0) to the bottom-right (width,height),
            // and CLAMP extends the end colours past those points. Rebuilding only when changed is
            // true avoids creating a new shader on every layout pass.
            getPaint().setShader(new LinearGradient(0, 0, getWidth(), getHeight(),
                    ContextCompat.getColor(getContext(), R.color.colorStart), ContextCompat.getColor(getContext(), R.color.colorEnd), Shader.TileMode.CLAMP));
        }
    }


    /**
     * Used for XML inflation, so this path must also set the font or inflated views would fall
     * back to the default typeface.
     */
    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setTypeface(Typeface.createFromAsset(context.getAssets(), "appfont.ttf"));
    }

    public GradientTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setTypeface(Typeface.createFromAsset(context.getAssets(), "appfont.ttf"));
    }
}
