/*
 * Stand-in for com.flask.colorpicker.ColorPickerView (QuadFlask colorpicker), not served by any
 * registry here. A hue/saturation wheel: the angle picks the hue, the distance from the centre
 * the saturation. The wheel type and density only change how many rings of swatches are drawn.
 */
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {

    public enum WHEEL_TYPE {
        FLOWER, CIRCLE
    }

    private final float[] hsv = new float[]{0f, 0f, 1f};
    private int density = 10;
    private WHEEL_TYPE wheelType = WHEEL_TYPE.FLOWER;
    private OnColorSelectedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Only this Context constructor exists here, unlike the real view, which also takes an
     * AttributeSet, so this stub cannot be inflated from layout XML.
     */
    public ColorPickerView(Context context) {
        super(context);
    }

    public void setDensity(int density) {
        this.density = Math.max(2, density);
    }

    public void setWheelType(WHEEL_TYPE type) {
        this.wheelType = type;
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    public void setInitialColor(int color) {
        Color.colorToHSV(color, hsv);
        invalidate();
    }

    public int getSelectedColor() {
        return Color.HSVToColor(hsv);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        if (w == 0) {
            w = (int) (280 * getResources().getDisplayMetrics().density);
        }
        setMeasuredDimension(w, w);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        float ringStep = radius / density;
        for (int ring = 0; ring < density; ring++) {
            float dist = ring * ringStep;
            int count = ring == 0 ? 1 : ring * 6;
            float dot = wheelType == WHEEL_TYPE.FLOWER ? ringStep * 0.45f : ringStep * 0.5f;
            for (int i = 0; i < count; i++) {
                float angle = 360f * i / count;
                paint.setColor(Color.HSVToColor(new float[]{angle, (float) ring / (density - 1), hsv[2]}));
                double rad = Math.toRadians(angle);
                canvas.drawCircle(cx + (float) (dist * Math.cos(rad)), cy + (float) (dist * Math.sin(rad)), dot, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        double angle = Math.toDegrees(Math.atan2(dy, dx));
        hsv[0] = (float) (angle < 0 ? angle + 360 : angle);
        hsv[1] = (float) Math.min(1.0, Math.sqrt(dx * dx + dy * dy) / Math.max(1f, radius));
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            listener.onColorSelected(getSelectedColor());
        }
        invalidate();
        return true;
    }
}
