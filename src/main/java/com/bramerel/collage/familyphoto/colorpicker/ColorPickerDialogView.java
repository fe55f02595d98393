/*
 * Holds a colour as alpha plus HSV, and lets touches edit hue and saturation on a wheel and
 * brightness on a bar below it. wheelRadius, wheelCx and wheelCy define the layout that onDraw
 * paints and onTouchEvent reads back, so both agree on where the wheel and bar lie. Touches only
 * redraw; the listener learns of the colour only through onOKClick.
 */
package com.bramerel.collage.familyphoto.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.view.MotionEvent;
import android.view.View;

import com.bramerel.collage.familyphoto.other.OnColorChangedListener;
import com.bramerel.collage.familyphoto.other.ScreenInfoUtil;

/**
 * Colour picker shown in a dialog: a hue/saturation wheel, a brightness bar under it and a
 * preview of the current colour. onOKClick hands the colour to the listener.
 */
public class ColorPickerDialogView extends View {
    private final float[] hsv = new float[3];
    private int alpha = 255;
    private OnColorChangedListener mListener;
    /**
     * When false, getColor returns an opaque colour whatever alpha setColor received.
     */
    private boolean alphaSliderVisible = true;
    private boolean hexValueEnabled = true;
    private final Paint wheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int barHeight;
    private final int gap;

    public ColorPickerDialogView(Context context, int initialColor) {
        super(context);
        barHeight = ScreenInfoUtil.dip2px(context, 28);
        gap = ScreenInfoUtil.dip2px(context, 12);
        setColor(initialColor);
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.mListener = listener;
    }

    public void setAlphaSliderVisible(boolean visible) {
        this.alphaSliderVisible = visible;
    }

    public void setHexValueEnabled(boolean enabled) {
        this.hexValueEnabled = enabled;
    }

    public void setColor(int color) {
        // Alpha is kept apart because colorToHSV drops it.
        alpha = Color.alpha(color);
        Color.colorToHSV(color, hsv);
        invalidate();
    }

    public int getColor() {
        return Color.HSVToColor(alphaSliderVisible ? alpha : 255, hsv);
    }

    /** Reports the current colour to the listener. */
    public void onOKClick() {
        if (mListener != null) {
            mListener.onColorChanged(getColor());
        }
    }

    private float wheelRadius() {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - 2 * barHeight - 3 * gap;
        // Half the smaller of the padded width and the height left for the wheel, at least 1 so
        // onTouchEvent never divides by zero. A view 800 wide with no padding, as onMeasure sizes
        // it, leaves 600 of height, so the radius is 300.
        return Math.max(1, Math.min(w, h) / 2f);
    }

    private float wheelCx() {
        return getWidth() / 2f;
    }

    private float wheelCy() {
        return gap + wheelRadius();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        if (w == 0) {
            w = ScreenInfoUtil.dip2px(getContext(), 280);
        }
        setMeasuredDimension(w, w * 3 / 4 + 2 * barHeight + 3 * gap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = wheelRadius();
        float cx = wheelCx();
        float cy = wheelCy();
        int[] hues = new int[7];
        for (int i = 0; i < 7; i++) {
            hues[i] = Color.HSVToColor(new float[]{(i * 60) % 360, 1f, 1f});
        }
        wheelPaint.setShader(new SweepGradient(cx, cy, hues, null));
        canvas.drawCircle(cx, cy, r, wheelPaint);
        // White fading to transparent toward the rim lowers saturation toward the centre, matching
        // the distance-to-saturation rule in onTouchEvent; the wheel always shows full brightness.
        wheelPaint.setShader(new RadialGradient(cx, cy, r, Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP));
        canvas.drawCircle(cx, cy, r, wheelPaint);

        float barTop = cy + r + gap;
        int bright = Color.HSVToColor(new float[]{hsv[0], hsv[1], 1f});
        // The bar runs from black to the current hue and saturation at full value, matching hsv[2]
        // = x / width on touch.
        wheelPaint.setShader(new android.graphics.LinearGradient(0, 0, getWidth(), 0, Color.BLACK, bright,
                Shader.TileMode.CLAMP));
        canvas.drawRect(0, barTop, getWidth(), barTop + barHeight, wheelPaint);

        fillPaint.setColor(getColor());
        canvas.drawRect(0, barTop + barHeight + gap, getWidth(), barTop + 2 * barHeight + gap, fillPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        float r = wheelRadius();
        float dx = x - wheelCx();
        float dy = y - wheelCy();
        float barTop = wheelCy() + r + gap;
        if (y < barTop) {
            // atan2 with y growing downward measures clockwise from the right, the same direction
            // as the SweepGradient, so a touch picks the hue drawn there. A touch 150 straight
            // below the centre with radius 300 gives hue 90 and saturation 0.5.
            double angle = Math.toDegrees(Math.atan2(dy, dx));
            if (angle < 0) {
                angle += 360;
            }
            hsv[0] = (float) angle;
            // Capped at 1, so touches in the corners outside the circle still pick a fully
            // saturated colour.
            hsv[1] = (float) Math.min(1.0, Math.sqrt(dx * dx + dy * dy) / r);
        } else if (y < barTop + barHeight + gap / 2f) {
            // The brightness band reaches half a gap below the bar; touches lower down, on the
            // preview, change nothing.
            hsv[2] = Math.max(0f, Math.min(1f, x / Math.max(1, getWidth())));
        }
        invalidate();
        return true;
    }
}
