/*
 * Draws a gradient preview above one hue bar per colour, and edits the colours in place as bars
 * are touched. onMeasure sizes the view so the preview gets half the width, and previewHeight
 * gives it whatever height the bars leave. onDraw and onTouchEvent walk the same gap, preview,
 * gap, bar-and-gap layout, so a touch maps to the bar drawn there. getGradientDrawable reads the
 * edited colours.
 */
package com.bramerel.collage.familyphoto.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;

import com.bramerel.collage.familyphoto.other.ScreenInfoUtil;

/**
 * Gradient picker shown in a dialog: a preview of the gradient and one hue bar for each end.
 * Touching a bar sets that end's colour.
 */
public class ColorGradientDialogView extends View {
    private final int[] colors;
    private GradientDrawable gradientDrawable;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int barHeight;
    private final int gap;

    public ColorGradientDialogView(Context context, int[] colors) {
        super(context);
        // Copied, so touches never edit the caller's array.
        this.colors = colors.clone();
        barHeight = ScreenInfoUtil.dip2px(context, 28);
        gap = ScreenInfoUtil.dip2px(context, 12);
        updateGradient();
    }

    /** The gradient of the current colours, top to bottom. */
    public GradientDrawable getGradientDrawable() {
        // Each call returns a new drawable over a copy, so a drawable already handed out keeps its
        // colours when later touches change them.
        return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors.clone());
    }

    /** Rebuilds the preview from the current colours. */
    public void updateGradient() {
        gradientDrawable = getGradientDrawable();
        invalidate();
    }

    private int previewHeight() {
        // Example: a height of 484 with two colours, bar 56 and gap 24 gives 484 - 160 - 24 = 300.
        // The floor of one bar height keeps the preview visible when the view is short.
        return Math.max(barHeight, getHeight() - colors.length * (barHeight + gap) - gap);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        if (w == 0) {
            w = ScreenInfoUtil.dip2px(getContext(), 280);
        }
        setMeasuredDimension(w, w / 2 + colors.length * (barHeight + gap) + gap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int top = gap;
        gradientDrawable.setBounds(0, top, getWidth(), top + previewHeight());
        gradientDrawable.draw(canvas);
        int[] hues = new int[7];
        for (int i = 0; i < 7; i++) {
            // Seven stops from 0 to 360 degrees; 360 wraps to 0, so each bar starts and ends red.
            hues[i] = Color.HSVToColor(new float[]{(i * 60) % 360, 1f, 1f});
        }
        int y = top + previewHeight() + gap;
        for (int i = 0; i < colors.length; i++) {
            paint.setShader(new LinearGradient(0, 0, getWidth(), 0, hues, null, Shader.TileMode.CLAMP));
            canvas.drawRect(0, y, getWidth(), y + barHeight, paint);
            y += barHeight + gap;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int y = gap + previewHeight() + gap;
        for (int i = 0; i < colors.length; i++) {
            if (event.getY() >= y && event.getY() < y + barHeight) {
                // x is clamped to the bar width: x = 150 on a 600-wide view gives 0.25 and hue 90,
                // and the right edge wraps to hue 0. Math.max(1, ...) keeps a zero width from
                // dividing by zero.
                float hue = 360f * Math.max(0f, Math.min(1f, event.getX() / Math.max(1, getWidth())));
                colors[i] = Color.HSVToColor(new float[]{hue % 360, 1f, 1f});
                updateGradient();
                break;
            }
            y += barHeight + gap;
        }
        // Touches outside every bar change nothing, yet every event is consumed.
        return true;
    }
}
