package com.bramerel.collage.familyphoto.creation;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view for one full-screen page: the picture starts fitted and centred; pinch zooms it up
 * to MAX_ZOOM, a drag pans it while zoomed, and a double tap toggles between fitted and
 * DOUBLE_TAP_ZOOM. Not zoomed, it reports that it cannot scroll, so the ViewPager keeps the
 * page swipes; zoomed, it scrolls until an edge of the picture reaches the view's edge.
 */
public class TouchImageView extends AppCompatImageView {
    private static final float MAX_ZOOM = 4f;
    private static final float DOUBLE_TAP_ZOOM = 2.5f;

    private final Matrix imageMatrix = new Matrix();
    private float fitScale = 1f;
    private float zoom = 1f;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (isZoomed()) {
                    imageMatrix.postTranslate(-distanceX, -distanceY);
                    keepInside();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (isZoomed()) {
                    resetZoom();
                } else {
                    zoomBy(DOUBLE_TAP_ZOOM, e.getX(), e.getY());
                }
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetZoom();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetZoom();
    }

    public boolean isZoomed() {
        return zoom > 1.01f;
    }

    /** Fits the picture into the view, centred. */
    public void resetZoom() {
        Drawable drawable = getDrawable();
        // The super constructor sets a drawable before this class's fields exist.
        if (imageMatrix == null) {
            return;
        }
        zoom = 1f;
        imageMatrix.reset();
        if (drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            setImageMatrix(imageMatrix);
            return;
        }
        float width = drawable.getIntrinsicWidth();
        float height = drawable.getIntrinsicHeight();
        fitScale = Math.min(getWidth() / width, getHeight() / height);
        imageMatrix.postScale(fitScale, fitScale);
        imageMatrix.postTranslate((getWidth() - width * fitScale) / 2, (getHeight() - height * fitScale) / 2);
        setImageMatrix(imageMatrix);
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float target = Math.max(1f, Math.min(zoom * factor, MAX_ZOOM));
        factor = target / zoom;
        zoom = target;
        imageMatrix.postScale(factor, factor, focusX, focusY);
        keepInside();
    }

    private RectF shownRect() {
        Drawable drawable = getDrawable();
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        imageMatrix.mapRect(rect);
        return rect;
    }

    // A side smaller than the view stays centred; a larger one leaves no gap at either edge.
    private void keepInside() {
        if (getDrawable() == null) {
            return;
        }
        RectF rect = shownRect();
        float dx;
        if (rect.width() <= getWidth()) {
            dx = (getWidth() - rect.width()) / 2 - rect.left;
        } else {
            dx = rect.left > 0 ? -rect.left : Math.max(0, getWidth() - rect.right);
        }
        float dy;
        if (rect.height() <= getHeight()) {
            dy = (getHeight() - rect.height()) / 2 - rect.top;
        } else {
            dy = rect.top > 0 ? -rect.top : Math.max(0, getHeight() - rect.bottom);
        }
        imageMatrix.postTranslate(dx, dy);
        setImageMatrix(imageMatrix);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (!isZoomed() || getDrawable() == null) {
            return false;
        }
        RectF rect = shownRect();
        return direction < 0 ? rect.left < -1 : rect.right > getWidth() + 1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (event.getPointerCount() > 1 && getParent() != null) {
            // A pinch belongs to this page; single-finger drags go to the pager unless
            // canScrollHorizontally says the zoomed picture can still move that way.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }
}
