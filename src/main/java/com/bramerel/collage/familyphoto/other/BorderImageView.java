/*
 * Draws the image through a clip path when a circle or a positive corner radius is set, and
 * unclipped otherwise. Each setter stores its value and invalidates, and draw builds the path
 * again from the current size on every pass, so a resize needs no extra call.
 */
package com.bramerel.collage.familyphoto.other;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image cell of the background and frame grids. It can clip itself to a circle or to rounded
 * corners.
 */
public class BorderImageView extends ImageView {
    private boolean isCircle = false;
    private int radius = 0;
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    public BorderImageView(Context context) {
        super(context);
    }

    public BorderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCircleState(boolean circle) {
        this.isCircle = circle;
        invalidate();
    }

    /** Corner radius in pixels. */
    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        if (!isCircle && radius <= 0) {
            super.draw(canvas);
            return;
        }
        clipPath.reset();
        bounds.set(0, 0, getWidth(), getHeight());
        // The circle wins over the radius when both are set.
        if (isCircle) {
            // The circle fits the shorter side: a 200 x 120 view gets radius 60, centred at (100,
            // 60).
            float r = Math.min(getWidth(), getHeight()) / 2f;
            clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, r, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        }
        // Restoring to the saved count removes the clip before anything else is drawn on this
        // canvas.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
