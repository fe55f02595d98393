/*
 * Keeps an ordered list of stickers, draws them in that order, and frames the selected one
 * (currentSticker) with its corner icons unless the view is locked. onTouchEvent runs a small
 * state machine in mode. A down picks an icon or the topmost touched sticker. Moves then drag,
 * zoom with two fingers or go to the icon's StickerIconEvent. The up reports a click, a double tap
 * or a drag end to the listener. Each move rebuilds the matrix from downMatrix plus pivot,
 * oldDistance and oldRotation saved at the down, and the icon events call back into
 * zoomAndRotateCurrentSticker and notifyZoomFinished, which rely on those saved values.
 */
package com.bramerel.collage.familyphoto.stickerviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Overlay holding stickers. A touch on a sticker selects it and drags it, two fingers zoom and
 * turn it, and the corner icons of the selected sticker run their events. A touch that hits no
 * sticker or icon drops the selection and is left to the views underneath.
 */
public class StickerView extends View {
    /**
     * Gesture states kept in mode; while in NONE, moves are ignored until the next down.
     */
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM_WITH_TWO_FINGER = 2;
    private static final int ICON = 3;
    /**
     * Longest gap, in uptime milliseconds, between two clicks on the same sticker that still
     * counts as a double tap.
     */
    private static final long DOUBLE_TAP_TIMEOUT = 300;

    public interface OnStickerOperationListener {
        void onStickerAdded(@NonNull Sticker sticker);

        void onStickerClicked(@NonNull Sticker sticker);

        void onStickerDeleted(@NonNull Sticker sticker);

        void onStickerDragFinished(@NonNull Sticker sticker);

        void onStickerDoubleTapped(@NonNull Sticker sticker);

        void onStickerFlipped(@NonNull Sticker sticker);

        void onStickerZoomFinished(@NonNull Sticker sticker);

        void onStickerTouchedDown(@NonNull Sticker sticker);
    }

    private final List<Sticker> stickers = new ArrayList<>();
    private final List<BitmapStickerIcon> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Sticker matrix captured when a gesture starts; drag, two-finger and icon moves copy it and
     * apply the whole offset since then, instead of adding up deltas.
     */
    private final Matrix downMatrix = new Matrix();
    /**
     * Pixels a finger must travel before a press becomes a drag instead of a click.
     */
    private final int touchSlop;
    private Sticker currentSticker;
    private Sticker lastClickedSticker;
    private BitmapStickerIcon currentIcon;
    private OnStickerOperationListener listener;
    private int mode = NONE;
    private float downX, downY, oldDistance, oldRotation;
    /**
     * Fixed point of zoom and rotation: the midpoint of the two fingers, or the sticker's mapped
     * centre for icon gestures.
     */
    private PointF pivot = new PointF();
    /**
     * moved tells a drag from a click; locked hides the frame and ignores touches; constrained
     * clamps the dragged centre to the view.
     */
    private boolean moved, locked, constrained;
    private long lastClickTime;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2f);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    /**
     * Keeps a dragged sticker's centre inside the view.
     */
    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons.clear();
        this.icons.addAll(icons);
        invalidate();
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    public Sticker getCurrentSticker() {
        return currentSticker;
    }

    /**
     * Centres the sticker, its longer side half the view's shorter side, and selects it.
     */
    public void addSticker(final Sticker sticker) {
        // Before the first layout the size is 0, which would give a zero scale, so the call is
        // posted and retried until the view has a size.
        if (getWidth() == 0 || getHeight() == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    addSticker(sticker);
                }
            });
            return;
        }
        // Example: a 1000x600 view and a 200x100 sticker give scale = 600 / 2 / 200 = 1.5, so the
        // longer side becomes 300. Math.max(1, ...) keeps a zero-size sticker from dividing by
        // zero.
        float scale = Math.min(getWidth(), getHeight()) / 2f / Math.max(1, Math.max(sticker.getWidth(), sticker.getHeight()));
        Matrix m = new Matrix();
        // Translating first puts the sticker's centre on the view centre (400, 250 in the
        // example), so scaling about that same centre leaves it in place.
        m.postTranslate((getWidth() - sticker.getWidth()) / 2f, (getHeight() - sticker.getHeight()) / 2f);
        m.postScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        sticker.setMatrix(m);
        currentSticker = sticker;
        add(sticker);
    }

    /**
     * Places the sticker fitted (aspect kept) and centred in the box with left-top (x, y) and size
     * w x h, zoomed by zoom when it is above 0 and turned by rotation degrees about the box centre.
     * The seventh argument is not used: stickers stack in the order they are added. The selection
     * is left as it is.
     */
    public void addSticker(Sticker sticker, int x, int y, int w, int h, float zoom, float unused, float rotation) {
        float cx = x + w / 2f, cy = y + h / 2f;
        // The smaller ratio makes the whole sticker fit the box: a 100x100 sticker in a 400x200
        // box gets min(4, 2) = 2, and zoom 1.5 makes it 3.
        float scale = Math.min(w / (float) Math.max(1, sticker.getWidth()), h / (float) Math.max(1, sticker.getHeight()));
        if (zoom > 0) {
            scale *= zoom;
        }
        Matrix m = new Matrix();
        m.postTranslate(cx - sticker.getWidth() / 2f, cy - sticker.getHeight() / 2f);
        m.postScale(scale, scale, cx, cy);
        // Rotation comes last, so it turns the already scaled sticker about the box centre.
        m.postRotate(rotation, cx, cy);
        sticker.setMatrix(m);
        add(sticker);
    }

    /**
     * Appends on top of the stack: later stickers draw over earlier ones and win the hit test in
     * onTouchDown.
     */
    private void add(Sticker sticker) {
        stickers.add(sticker);
        if (listener != null) {
            listener.onStickerAdded(sticker);
        }
        invalidate();
    }

    /**
     * Puts the sticker in the current sticker's place and size, and selects it.
     */
    public boolean replace(Sticker sticker) {
        if (currentSticker == null) {
            return false;
        }
        // The new sticker takes the old one's slot, so its stacking order is kept.
        int index = stickers.indexOf(currentSticker);
        if (sticker != currentSticker) {
            Matrix m = new Matrix(currentSticker.getMatrix());
            // Scales the new sticker in its own space so its width matches the old one's before
            // the old matrix applies; an old width of 200 and a new width of 100 give 2. Height is
            // not matched, so a different aspect gives a different height.
            float s = currentSticker.getWidth() / (float) Math.max(1, sticker.getWidth());
            m.preScale(s, s);
            sticker.setMatrix(m);
            stickers.set(index, sticker);
            currentSticker = sticker;
        }
        invalidate();
        return true;
    }

    /** Shows no sticker as selected: no frame and no handles. */
    public void clearCurrentSticker() {
        currentSticker = null;
        invalidate();
    }

    public boolean removeCurrentSticker() {
        return remove(currentSticker);
    }

    public boolean remove(Sticker sticker) {
        // A null or unknown sticker leaves everything untouched and returns false; the listener
        // hears only real removals.
        if (sticker == null || !stickers.remove(sticker)) {
            return false;
        }
        // The selection is dropped with the sticker, so onDraw never frames a removed one.
        if (sticker == currentSticker) {
            currentSticker = null;
        }
        if (listener != null) {
            listener.onStickerDeleted(sticker);
        }
        invalidate();
        return true;
    }

    public void flipCurrentSticker() {
        if (currentSticker == null) {
            return;
        }
        // preScale mirrors in the sticker's own space about its own centre, so the flip keeps the
        // sticker's place, size and rotation on screen.
        currentSticker.getMatrix().preScale(-1, 1, currentSticker.getWidth() / 2f, currentSticker.getHeight() / 2f);
        if (listener != null) {
            listener.onStickerFlipped(currentSticker);
        }
        invalidate();
    }

    /**
     * Scales and/or turns the current sticker about its centre by how far and at what angle the
     * finger is from the centre, compared with where the icon was pressed.
     */
    public void zoomAndRotateCurrentSticker(MotionEvent event, boolean zoom, boolean rotate) {
        if (currentSticker == null) {
            return;
        }
        // Each move starts from downMatrix, so the result depends only on the icon's press point
        // and the current finger, not on earlier moves.
        Matrix m = new Matrix(downMatrix);
        // oldDistance is 0 when the icon was pressed exactly on the centre, and zoom is then
        // skipped to avoid dividing by zero. Example: a press 100 px from the centre and a finger
        // now 150 px away give scale 1.5.
        if (zoom && oldDistance > 0) {
            float s = distance(pivot.x, pivot.y, event.getX(), event.getY()) / oldDistance;
            m.postScale(s, s, pivot.x, pivot.y);
        }
        if (rotate) {
            // Turns by the change of the finger's angle around the centre since the press; going
            // from 0 to 90 degrees turns the sticker 90 degrees.
            m.postRotate(angle(pivot.x, pivot.y, event.getX(), event.getY()) - oldRotation, pivot.x, pivot.y);
        }
        currentSticker.setMatrix(m);
        invalidate();
    }

    void notifyZoomFinished() {
        if (currentSticker != null && listener != null) {
            listener.onStickerZoomFinished(currentSticker);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        // Stickers are drawn even when the view is locked; only the frame and the icons are
        // hidden.
        if (currentSticker == null || locked) {
            return;
        }
        float[] c = currentSticker.getMappedCorners();
        // The corners are read as x,y pairs, and the frame joins pairs 0, 1, 3 and 2, then goes
        // back to 0.
        canvas.drawLine(c[0], c[1], c[2], c[3], borderPaint);
        canvas.drawLine(c[2], c[3], c[6], c[7], borderPaint);
        canvas.drawLine(c[6], c[7], c[4], c[5], borderPaint);
        canvas.drawLine(c[4], c[5], c[0], c[1], borderPaint);
        placeIcons(c);
        for (BitmapStickerIcon icon : icons) {
            icon.draw(canvas);
        }
    }

    /**
     * Icon positions are set only here and in onTouchDown: an icon with position p takes
     * corners[2p] and corners[2p+1].
     */
    private void placeIcons(float[] corners) {
        for (BitmapStickerIcon icon : icons) {
            int p = icon.getPosition();
            icon.x = corners[2 * p];
            icon.y = corners[2 * p + 1];
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while locked lets the touches pass to the views underneath.
        if (locked) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return onTouchDown(event);
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger starts a zoom only while the first finger is dragging a sticker;
                // icon gestures and empty touches ignore it.
                if (mode == DRAG && currentSticker != null && event.getPointerCount() >= 2) {
                    mode = ZOOM_WITH_TWO_FINGER;
                    downMatrix.set(currentSticker.getMatrix());
                    // Pivot, distance and angle come from the first two pointers only, and later
                    // moves compare against these starting values.
                    pivot.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    oldDistance = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    oldRotation = angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    // Marks the gesture as moved, so it is not taken as a click.
                    moved = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (mode == ZOOM_WITH_TWO_FINGER) {
                    // Lifting a finger ends the zoom and sets NONE, so the remaining finger does
                    // not drag and the final up reports nothing more.
                    notifyZoomFinished();
                    mode = NONE;
                }
                break;
            case MotionEvent.ACTION_UP:
                onTouchUp(event);
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel resets the state without calling the icon's onActionUp or the listener.
                mode = NONE;
                currentIcon = null;
                break;
        }
        // Returning true keeps the rest of a gesture coming to this view once its down was
        // accepted.
        return true;
    }

    private boolean onTouchDown(MotionEvent event) {
        downX = event.getX();
        downY = event.getY();
        moved = false;
        if (currentSticker != null) {
            // Refreshes the icon positions from the current matrix, since they are otherwise set
            // only in onDraw and can lag a change that has not been drawn yet.
            placeIcons(currentSticker.getMappedCorners());
            // Icons are tested before stickers, so a press on a handle that overlaps another
            // sticker goes to the handle.
            for (BitmapStickerIcon icon : icons) {
                if (icon.hit(downX, downY)) {
                    mode = ICON;
                    currentIcon = icon;
                    downMatrix.set(currentSticker.getMatrix());
                    // The icon gesture pivots on the sticker's mapped centre, and the distance and
                    // angle from there to the press point are the base for
                    // zoomAndRotateCurrentSticker.
                    pivot = currentSticker.getMappedCenterPoint();
                    oldDistance = distance(pivot.x, pivot.y, downX, downY);
                    oldRotation = angle(pivot.x, pivot.y, downX, downY);
                    icon.onActionDown(this, event);
                    return true;
                }
            }
        }
        Sticker touched = null;
        // Walks from the end of the list, where the topmost drawn sticker is, and skips stickers
        // that report themselves locked.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            Sticker s = stickers.get(i);
            if (!s.isLocked() && s.contains(downX, downY)) {
                touched = s;
                break;
            }
        }
        if (touched == null) {
            if (currentSticker != null) {
                currentSticker = null;
                invalidate();
            }
            mode = NONE;
            // Returning false drops the selection and gives the whole gesture up to the views
            // beneath.
            return false;
        }
        currentSticker = touched;
        mode = DRAG;
        downMatrix.set(touched.getMatrix());
        if (listener != null) {
            listener.onStickerTouchedDown(touched);
        }
        invalidate();
        return true;
    }

    private void onTouchMove(MotionEvent event) {
        // In ICON mode each move goes to the icon's event, which decides what changes.
        if (mode == ICON && currentIcon != null) {
            currentIcon.onActionMove(this, event);
            return;
        }
        if (currentSticker == null) {
            return;
        }
        if (mode == DRAG) {
            float dx = event.getX() - downX, dy = event.getY() - downY;
            // Moves within touchSlop of the down point are ignored until the slop is passed once;
            // after that the sticker follows the full offset from the down point, including the
            // first slop distance.
            if (!moved && Math.hypot(dx, dy) <= touchSlop) {
                return;
            }
            moved = true;
            Matrix m = new Matrix(downMatrix);
            m.postTranslate(dx, dy);
            currentSticker.setMatrix(m);
            // Applies the drag first, then reads the mapped centre and shifts it back by however
            // far it lies outside the view; a centre at x = -30 moves right by 30.
            if (constrained) {
                PointF c = currentSticker.getMappedCenterPoint();
                float cx = Math.max(0, Math.min(getWidth(), c.x));
                float cy = Math.max(0, Math.min(getHeight(), c.y));
                m.postTranslate(cx - c.x, cy - c.y);
                currentSticker.setMatrix(m);
            }
            invalidate();
        } else if (mode == ZOOM_WITH_TWO_FINGER && event.getPointerCount() >= 2) {
            Matrix m = new Matrix(downMatrix);
            // Scale is the current finger distance over the starting one, with a floor of 1 px so
            // fingers that started together do not divide by zero.
            float s = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1)) / Math.max(1f, oldDistance);
            m.postScale(s, s, pivot.x, pivot.y);
            m.postRotate(angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1)) - oldRotation, pivot.x, pivot.y);
            currentSticker.setMatrix(m);
            invalidate();
        }
    }

    private void onTouchUp(MotionEvent event) {
        if (mode == ICON && currentIcon != null) {
            currentIcon.onActionUp(this, event);
        } else if (mode == DRAG && currentSticker != null && listener != null) {
            if (moved) {
                listener.onStickerDragFinished(currentSticker);
            } else {
                long now = SystemClock.uptimeMillis();
                // Each click is reported, and a double tap is reported as well when the same
                // sticker was clicked less than DOUBLE_TAP_TIMEOUT ms before.
                listener.onStickerClicked(currentSticker);
                if (currentSticker == lastClickedSticker && now - lastClickTime < DOUBLE_TAP_TIMEOUT) {
                    listener.onStickerDoubleTapped(currentSticker);
                }
                lastClickedSticker = currentSticker;
                lastClickTime = now;
            }
        }
        // Each up resets the gesture, whatever mode it ended in.
        mode = NONE;
        currentIcon = null;
        invalidate();
    }

    private static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    /**
     * Angle in degrees, from -180 to 180, of the line from the first point to the second;
     * rotations use the difference of two such angles.
     */
    private static float angle(float x1, float y1, float x2, float y2) {
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }
}
