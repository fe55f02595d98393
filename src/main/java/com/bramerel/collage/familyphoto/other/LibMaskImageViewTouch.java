/*
 * Draws a collage slot in layers. First comes an optional translucent shadow of the slot shape.
 * Next, in an offscreen layer, the photo is placed by a base fit matrix followed by the user's
 * pan/zoom matrix, clipped to the shape and multiplied by the mask. Last comes an optional
 * highlight outline. Touches go to a scale detector first and reach the gesture detector only
 * outside a pinch. Scroll and scale edit mSuppMatrix and then call limitPan. Most setters store
 * state and invalidate, so their changes show on the next onDraw, which recomputes the base fit
 * from the current view size.
 */
package com.bramerel.collage.familyphoto.other;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * One photo slot of a collage: the photo fills the slot, inset by the shadow size, and is clipped by the slot's mask bitmap
 * and outline path (with rounded corners). It pans with one finger and zooms with two, up to the
 * max zoom. Tap, long press and the touch-up of the selected slot are reported with the slot index.
 */
public class LibMaskImageViewTouch extends ImageView {

    /**
     * Callbacks receive mIndex as set through setIndex, which lets the owner tell slots apart.
     */
    public interface OnCustomeClickListener {
        void CustomeClick(int index);

        void CustomeTouchUp(int index);
    }

    public interface OnCustomeLongClickListener {
        void CustomeLongClick(int index);
    }

    /**
     * This field is public and has no setter, so owners assign it directly.
     */
    public OnCustomeClickListener mClickListener;
    private OnCustomeLongClickListener mLongClickListener;

    private Bitmap mBitmap;
    private Bitmap mMask;
    private Path mPath;
    /** User pan and zoom on top of the fitted base matrix. */
    private final Matrix mSuppMatrix = new Matrix();
    /**
     * Upper bound on mSuppMatrix's zoom in onScale; the lower bound is 1, the fitted size.
     */
    private float mMaxZoom = 4f;
    private int mIndex;
    private int mRadius;
    private int mRotationDegree;
    private int mPadding;
    private int mShadowColor = Color.BLACK;
    private boolean mFitToScreen = true;
    private boolean mIsCanCorner = true;
    private boolean mIsShowFrame = true;
    private boolean mUsingShadow;
    private boolean mDrawRectangle;
    private boolean mLongClickEnable;
    /**
     * A long press is reported only when this flag and mLongClickEnable are both true and a
     * listener is set.
     */
    private boolean mIsLongClick = true;

    private final Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint mClipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleDetector;

    public LibMaskImageViewTouch(Context context) {
        super(context);
        // DST_IN keeps the layer's pixels only where the mask is opaque. In onDraw this paint also
        // supplies the corner effect for getFillPath.
        mClipPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        mRectPaint.setStyle(Paint.Style.STROKE);
        mRectPaint.setColor(Color.rgb(255, 64, 129));
        // The outline is 2 dp converted to pixels, e.g. 2 x 3.0 density = 6 px.
        mRectPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        mGestureDetector = new GestureDetector(context, new GestureListener());
        mScaleDetector = new ScaleGestureDetector(context, new ScaleListener());
    }

    public void setIndex(int index) {
        mIndex = index;
    }

    public void setFitToScreen(boolean fitToScreen) {
        mFitToScreen = fitToScreen;
        invalidate();
    }

    public void setCustomeLongClickListener(OnCustomeLongClickListener listener) {
        mLongClickListener = listener;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        setImageBitmap(bitmap, true);
    }

    /** reset drops the current pan and zoom; otherwise they stay. */
    public void setImageBitmap(Bitmap bitmap, boolean reset) {
        mBitmap = bitmap;
        // Without reset, the old pan/zoom is applied to the new bitmap's fresh base fit, and
        // limitPan does not run until the next gesture.
        if (reset) mSuppMatrix.reset();
        invalidate();
    }

    public void setImageBitmap(Bitmap bitmap, boolean reset, Matrix matrix, float maxZoom) {
        mMaxZoom = maxZoom;
        mBitmap = bitmap;
        // With reset false, the given matrix is ignored and the current pan/zoom kept, although
        // maxZoom still changes.
        if (reset) {
            mSuppMatrix.reset();
            if (matrix != null) mSuppMatrix.set(matrix);
        }
        invalidate();
    }

    public void setImageBitmapWithStatKeep(Bitmap bitmap) {
        setImageBitmap(bitmap, false);
    }

    public void setlongclickEnable(boolean enable) {
        mLongClickEnable = enable;
    }

    public void setIsLongclick(boolean isLongClick) {
        mIsLongClick = isLongClick;
    }

    public void setDrowRectangle(boolean drawRectangle) {
        mDrawRectangle = drawRectangle;
        invalidate();
    }

    public boolean getDrowRectangle() {
        return mDrawRectangle;
    }

    public void changeRadius(int radius) {
        setRadius(radius);
    }

    public void setRadius(int radius) {
        mRadius = radius;
        invalidate();
    }

    public void setMask(Bitmap mask) {
        mMask = mask;
        invalidate();
    }

    public void setPath(Path path) {
        mPath = path;
        invalidate();
    }

    public void setIsCanCorner(boolean isCanCorner) {
        mIsCanCorner = isCanCorner;
    }

    public void setIsShowFrame(boolean isShowFrame) {
        mIsShowFrame = isShowFrame;
    }

    public void resetDisplayMatrix() {
        mSuppMatrix.reset();
        invalidate();
    }

    public void setRotationDegree(int degree) {
        mRotationDegree = degree;
        invalidate();
    }

    public void clear() {
        mBitmap = null;
        mSuppMatrix.reset();
        invalidate();
    }

    public void setIsUsingShadow(boolean usingShadow) {
        mUsingShadow = usingShadow;
        invalidate();
    }

    public void setShadowColor(int color) {
        mShadowColor = color;
        invalidate();
    }

    /** Shadow size in pixels: the photo is drawn this far inside the slot. */
    public void setChangePadding(int padding) {
        mPadding = padding;
        invalidate();
    }

    /** Scales the bitmap to cover the slot (fit to screen) or to fit inside it, centred. */
    private Matrix getBaseMatrix() {
        // Example: a 1000 x 500 photo in a 300 x 300 view covers the slot with scale max(0.3, 0.6)
        // = 0.6, giving 600 x 300 shifted by (300 - 600) / 2 = -150 in x. Fitting inside uses 0.3
        // instead, giving 300 x 150 shifted by 75 in y.
        Matrix m = new Matrix();
        int vw = getWidth(), vh = getHeight();
        // mBitmap is read without a null check; onDraw and both gesture handlers call this only
        // after checking for a photo.
        float bw = mBitmap.getWidth(), bh = mBitmap.getHeight();
        float scale = mFitToScreen ? Math.max(vw / bw, vh / bh) : Math.min(vw / bw, vh / bh);
        m.postScale(scale, scale);
        m.postTranslate((vw - bw * scale) / 2f, (vh - bh * scale) / 2f);
        // Rotation happens about the view centre after fitting, so the fit scale is computed from
        // the unrotated sizes.
        if (mRotationDegree != 0) m.postRotate(mRotationDegree, vw / 2f, vh / 2f);
        return m;
    }

    private Matrix getDisplayMatrix() {
        Matrix m = getBaseMatrix();
        // postConcat applies the user pan/zoom after the base fit, so its translations are in view
        // pixels.
        m.postConcat(mSuppMatrix);
        return m;
    }

    private float getZoom() {
        float[] v = new float[9];
        mSuppMatrix.getValues(v);
        // Scale is read as the length of the first column, which stays right even if a matrix
        // passed to setImageBitmap holds rotation; e.g. a pure scale of 2 gives hypot(2, 0) = 2.
        return (float) Math.hypot(v[Matrix.MSCALE_X], v[Matrix.MSKEW_Y]);
    }

    /** Keeps a zoomed-in photo covering the slot: no empty edge can be dragged into view. */
    private void limitPan() {
        // The whole bitmap is mapped through the full display matrix into view coordinates, so its
        // edges can be compared with the view's.
        RectF r = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        getDisplayMatrix().mapRect(r);
        float dx = 0, dy = 0;
        // Example: view width 300 and a mapped bitmap spanning -50..250; left is not above 0,
        // right is below 300, so dx = 50 moves it to 0..300.
        if (r.width() >= getWidth()) {
            if (r.left > 0) dx = -r.left;
            else if (r.right < getWidth()) dx = getWidth() - r.right;
        } else {
            // Narrower than the view: the photo is centred, e.g. width 200 at left 10 in a width
            // of 300 gives dx = 50 - 10 = 40.
            dx = (getWidth() - r.width()) / 2f - r.left;
        }
        if (r.height() >= getHeight()) {
            if (r.top > 0) dy = -r.top;
            else if (r.bottom < getHeight()) dy = getHeight() - r.bottom;
        } else {
            dy = (getHeight() - r.height()) / 2f - r.top;
        }
        // The correction goes into mSuppMatrix because the base matrix is rebuilt on every call.
        mSuppMatrix.postTranslate(dx, dy);
    }

    private Path getShapePath() {
        // Without a path, the slot is the whole view rectangle.
        if (mPath != null) return mPath;
        Path p = new Path();
        p.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        return p;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        // Skips drawing until layout gives the view a size; this also avoids dividing by zero in
        // the padding scale.
        if (w <= 0 || h <= 0) return;
        boolean hasPhoto = mBitmap != null && !mBitmap.isRecycled();
        Path shape = getShapePath();
        // Padding counts only while the shadow is on, so turning the shadow off draws the photo
        // out to the slot's edges.
        int pad = mUsingShadow ? mPadding : 0;
        if (mUsingShadow && pad > 0) {
            Paint shadow = new Paint(Paint.ANTI_ALIAS_FLAG);
            shadow.setColor(mShadowColor);
            // The half-opaque shadow covers the full unpadded shape, so it shows as a rim about
            // pad pixels wide around the inset photo.
            shadow.setAlpha(128);
            if (mIsCanCorner && mRadius > 0) shadow.setPathEffect(new CornerPathEffect(mRadius));
            canvas.drawPath(shape, shadow);
        }
        if (hasPhoto) {
            // An offscreen layer confines the mask's DST_IN to this photo, leaving what was drawn
            // before it, such as the shadow, untouched.
            int save = canvas.saveLayer(0, 0, w, h, null);
            if (pad > 0) {
                canvas.translate(pad, pad);
                // Example: w = 300 and pad = 10 scale by 280 / 300, so the slot's 0..300 maps to
                // 10..290, and the clip, photo and mask all shrink together.
                canvas.scale((w - 2f * pad) / w, (h - 2f * pad) / h);
            }
            // the photo shows only inside the slot's shape, its corners rounded by the radius
            mClipPaint.setPathEffect(mIsCanCorner && mRadius > 0 ? new CornerPathEffect(mRadius) : null);
            Path clip = new Path();
            // getFillPath applies the corner effect to the shape, producing a rounded outline to
            // clip with; clipPath on its own would ignore the paint's path effect.
            mClipPaint.getFillPath(shape, clip);
            canvas.clipPath(clip);
            // The photo is drawn after the clip is set, so nothing is written outside the rounded
            // shape.
            canvas.drawBitmap(mBitmap, getDisplayMatrix(), mBitmapPaint);
            if (mMask != null && !mMask.isRecycled()) {
                // The mask is stretched over the whole view, and under DST_IN the photo keeps its
                // alpha multiplied by the mask's alpha.
                canvas.drawBitmap(mMask, new Rect(0, 0, mMask.getWidth(), mMask.getHeight()),
                        new Rect(0, 0, w, h), mClipPaint);
            }
            // Restoring composites the layer and also undoes the padding translate and scale, so
            // the outline below uses unpadded coordinates.
            canvas.restoreToCount(save);
        }
        if (mDrawRectangle) {
            // The outline strokes the raw shape, without the corner effect or the padding.
            canvas.drawPath(shape, mRectPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event. The gesture detector is skipped during a pinch, so
        // a two-finger move neither pans nor counts as a tap.
        mScaleDetector.onTouchEvent(event);
        if (!mScaleDetector.isInProgress()) mGestureDetector.onTouchEvent(event);
        // Touch-up is reported for the selected (highlighted) slot only, e.g. after a tap or pan.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && mClickListener != null && mDrawRectangle) {
            mClickListener.CustomeTouchUp(mIndex);
        }
        // Returning true for every event keeps the rest of the touch stream coming to this view.
        return true;
    }

    class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true on down lets GestureDetector go on to report taps, scrolls and long
            // presses.
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (mClickListener != null) mClickListener.CustomeClick(mIndex);
            // performClick also runs any standard OnClickListener and the accessibility click
            // event.
            performClick();
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            if (mIsLongClick && mLongClickEnable && mLongClickListener != null) {
                mLongClickListener.CustomeLongClick(mIndex);
            }
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (mBitmap == null) return false;
            // The distances are the previous position minus the current one, so they are negated
            // to move the photo with the finger.
            mSuppMatrix.postTranslate(-distanceX, -distanceY);
            limitPan();
            invalidate();
            return true;
        }
    }

    class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            if (mBitmap == null) return false;
            float zoom = getZoom();
            // The clamp keeps zoom between 1 and mMaxZoom; e.g. zoom 3.5 times factor 1.5 is 5.25,
            // clamped to 4 with max 4, so f = 4 / 3.5, about 1.14.
            float target = Math.max(1f, Math.min(mMaxZoom, zoom * detector.getScaleFactor()));
            float f = target / zoom;
            // Scaling about the fingers' focus point keeps the spot under them fixed; limitPan
            // then corrects the edges.
            mSuppMatrix.postScale(f, f, detector.getFocusX(), detector.getFocusY());
            limitPan();
            invalidate();
            return true;
        }
    }
}
