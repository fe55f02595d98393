/*
 * Keeps the picture in a bitmap the view owns, made in onSizeChanged; until then, drawing,
 * clearing and history calls do nothing. A touch-down builds a fresh brush from the shared
 * BrushSettings plus a renderer for it, and each later move or up event has the renderer redraw
 * the whole stroke over a snapshot taken at touch-down. Undo and redo hold full bitmap copies in
 * two stacks, filled by remember before each stroke or clear.
 */
package com.bramerel.collage.familyphoto.drawingview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bramerel.collage.familyphoto.R;
import com.bramerel.collage.familyphoto.drawingview.Calc.CalcCircle;
import com.bramerel.collage.familyphoto.drawingview.Calc.CalcHeart;
import com.bramerel.collage.familyphoto.drawingview.Calc.CalcStar;
import com.bramerel.collage.familyphoto.drawingview.brushes.Brush;
import com.bramerel.collage.familyphoto.drawingview.brushes.BrushRenderer;
import com.bramerel.collage.familyphoto.drawingview.brushes.BrushSettings;
import com.bramerel.collage.familyphoto.drawingview.brushes.androidpathbrushes.BlurMaskBrush;
import com.bramerel.collage.familyphoto.drawingview.brushes.androidpathbrushes.BrushLinePen;
import com.bramerel.collage.familyphoto.drawingview.brushes.androidpathbrushes.Calligraphy;
import com.bramerel.collage.familyphoto.drawingview.brushes.androidpathbrushes.CircleLine;
import com.bramerel.collage.familyphoto.drawingview.brushes.androidpathbrushes.ColorBrush;
import com.bramerel.collage.familyphoto.drawingview.brushes.androidpathbrushes.EmbossMaskBrush;
import com.bramerel.collage.familyphoto.drawingview.brushes.androidpathbrushes.Eraser;
import com.bramerel.collage.familyphoto.drawingview.brushes.androidpathbrushes.GlowPen;
import com.bramerel.collage.familyphoto.drawingview.brushes.androidpathbrushes.HeartLine;
import com.bramerel.collage.familyphoto.drawingview.brushes.androidpathbrushes.Pen;
import com.bramerel.collage.familyphoto.drawingview.brushes.androidpathbrushes.PenFill;
import com.bramerel.collage.familyphoto.drawingview.brushes.androidpathbrushes.Pencil;
import com.bramerel.collage.familyphoto.drawingview.brushes.androidpathbrushes.RainBowPen;
import com.bramerel.collage.familyphoto.drawingview.brushes.androidpathbrushes.StarLine;
import com.bramerel.collage.familyphoto.drawingview.brushes.androidpathbrushes.TriangleLine;
import com.bramerel.collage.familyphoto.drawingview.brushes.stampbrushes.StampBrush;

import java.util.ArrayList;
import java.util.List;

/**
 * Freehand drawing layer: strokes of the selected brush go onto the view's own transparent
 * bitmap, over whatever lies below. Touches pass through to the views underneath until
 * settouchoff(false); with undo enabled each stroke or clear can be undone and redone.
 */
public class DrawingView extends View {
    /**
     * After each push the oldest snapshot is dropped once the stack exceeds this, so at most ten
     * steps can be undone.
     */
    private static final int MAX_HISTORY = 10;

    private final BrushSettings mBrushSettings = new BrushSettings();
    /**
     * SRC mode makes restore replace every pixel, transparent ones included, instead of blending
     * the saved picture over the current one; without it, undoing a stroke would leave the stroke
     * visible.
     */
    private final Paint mCopyPaint = new Paint();
    /**
     * Oldest first, so the last entry is the state undo goes back to. Every entry is a copy of
     * mBitmap at its current size, which onSizeChanged keeps true by emptying both lists.
     */
    private final List<Bitmap> mUndo = new ArrayList<>();
    private final List<Bitmap> mRedo = new ArrayList<>();
    private Bitmap mBitmap;
    private Canvas mCanvas;
    /**
     * The picture as it was at touch-down; each event restores it before the stroke is redrawn, so
     * marks are never painted over themselves.
     */
    private Bitmap mStrokeStart;
    /**
     * Set only between a touch-down and its up event.
     */
    private BrushRenderer mRenderer;
    private boolean mTouchOff = true;
    private boolean mUndoAndRedoEnable;

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCopyPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
    }

    public BrushSettings getBrushSettings() {
        return mBrushSettings;
    }

    /**
     * Turning undo off also drops all snapshots, so turning it back on starts with an empty
     * history.
     */
    public void setUndoAndRedoEnable(boolean enable) {
        mUndoAndRedoEnable = enable;
        if (!enable) {
            mUndo.clear();
            mRedo.clear();
        }
    }

    /**
     * true: touches go to the views underneath; false: touches draw.
     */
    public void settouchoff(boolean touchOff) {
        mTouchOff = touchOff;
    }

    public void undo() {
        swapHistory(mUndo, mRedo);
    }

    public void redo() {
        swapHistory(mRedo, mUndo);
    }

    public void clear() {
        if (mBitmap == null) {
            return;
        }
        // Saves the current picture first so that the clear can itself be undone.
        remember();
        mBitmap.eraseColor(Color.TRANSPARENT);
        invalidate();
    }

    /**
     * Moves one step between the stacks: the current picture is copied onto to, then the newest
     * entry of from is drawn in its place. Undo passes (mUndo, mRedo) and redo the reverse, so an
     * undo followed by a redo gives back the same picture.
     */
    private void swapHistory(List<Bitmap> from, List<Bitmap> to) {
        if (mBitmap == null || from.isEmpty()) {
            return;
        }
        to.add(mBitmap.copy(Bitmap.Config.ARGB_8888, true));
        restore(from.remove(from.size() - 1));
        invalidate();
    }

    /**
     * A new change also empties the redo stack, because the states there no longer follow from the
     * current picture.
     */
    private void remember() {
        if (!mUndoAndRedoEnable) {
            return;
        }
        mUndo.add(mBitmap.copy(Bitmap.Config.ARGB_8888, true));
        if (mUndo.size() > MAX_HISTORY) {
            mUndo.remove(0);
        }
        mRedo.clear();
    }

    private void restore(Bitmap state) {
        mCanvas.drawBitmap(state, 0, 0, mCopyPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // createBitmap throws on a zero or negative size, so in that case the old bitmap is kept.
        if (w <= 0 || h <= 0) {
            return;
        }
        // The old picture is copied in at the top-left corner and is cropped if the view shrank.
        // History is dropped because the old snapshots have the old size.
        Bitmap old = mBitmap;
        mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mBitmap);
        if (old != null) {
            mCanvas.drawBitmap(old, 0, 0, null);
        }
        mUndo.clear();
        mRedo.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while touch is off, or before the first layout, lets the event reach the
        // views underneath.
        if (mTouchOff || mBitmap == null) {
            return false;
        }
        DrawingEvent drawingEvent = new DrawingEvent(event);
        int action = drawingEvent.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // The undo snapshot is taken before any mark of the new stroke is drawn.
            remember();
            mStrokeStart = mBitmap.copy(Bitmap.Config.ARGB_8888, false);
            // The brush is built at touch-down, so a settings change made during a stroke takes
            // effect from the next stroke.
            Brush brush = createBrush(getWidth(), getHeight());
            mRenderer = brush.createRenderer();
            mRenderer.setBrush(brush);
        } else if (mRenderer == null || (action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_UP)) {
            return true;
        }
        mRenderer.onTouch(drawingEvent);
        // The whole stroke is drawn again over the picture as it was when the finger went down.
        restore(mStrokeStart);
        mRenderer.draw(mCanvas);
        // After the up event the stroke stays in mBitmap, and the next touch-down starts a new
        // one.
        if (action == MotionEvent.ACTION_UP) {
            mRenderer = null;
            mStrokeStart = null;
        }
        invalidate();
        return true;
    }

    /**
     * A brush for the selected index, sized and coloured from the settings.
     */
    Brush createBrush(int w, int h) {
        // Index 0, and any index not listed, gives the plain Pen; only the shape stamps, 21 to 23,
        // vary each mark.
        Brush brush;
        switch (mBrushSettings.getSelectedBrush()) {
            case 1: brush = new Pencil(w, h); break;
            case 2: brush = new Calligraphy(w, h); break;
            case 3: brush = new BlurMaskBrush(w, h); break;
            case 4: brush = new Eraser(w, h); break;
            case 5: brush = new GlowPen(w, h); break;
            case 6: brush = new EmbossMaskBrush(w, h); break;
            case 7: brush = new RainBowPen(w, h); break;
            case 8: brush = new BrushLinePen(w, h); break;
            case 9: brush = new TriangleLine(w, h); break;
            case 10: brush = new HeartLine(w, h); break;
            case 11: brush = new CircleLine(w, h); break;
            case 12: brush = new StarLine(w, h); break;
            case 13: brush = new ColorBrush(w, h); break;
            case 14: brush = stamp(w, h, R.drawable.brush_stamp_grass); break;
            case 15: brush = stamp(w, h, R.drawable.brush_stamp_blast); break;
            case 16: brush = stamp(w, h, R.drawable.brush_stamp_leaf); break;
            case 17: brush = stamp(w, h, R.drawable.brush_stamp_sixline); break;
            case 18: brush = stamp(w, h, R.drawable.brush_stamp_izzipt); break;
            case 19: brush = stamp(w, h, R.drawable.brush_stamp_rounded); break;
            case 20: brush = stamp(w, h, R.drawable.brush_stamp_multidrop); break;
            case 21: brush = new StampBrush(w, h, new CalcStar(), true); break;
            case 22: brush = new StampBrush(w, h, new CalcHeart(), true); break;
            case 23: brush = new StampBrush(w, h, new CalcCircle(), true); break;
            case 24: brush = stamp(w, h, R.drawable.brush_stamp_bubble); break;
            case 25: brush = new PenFill(w, h); break;
            case 26: brush = stamp(w, h, R.drawable.brush_stamp_wheel); break;
            case 27: brush = stamp(w, h, R.drawable.brush_stamp_tree); break;
            default: brush = new Pen(w, h); break;
        }
        // Turns the 0..1 size into pixels from w and h; 0.5 on a 1080 by 1920 view gives 0.5 ×
        // 1080 / 10 = 54 px.
        brush.setSizeInPercentage(mBrushSettings.getSelectedBrushSize());
        brush.setColor(mBrushSettings.getColor());
        return brush;
    }

    /**
     * Decodes the resource on each call, so every stroke and every preview redraw gets its own
     * bitmap.
     */
    private Brush stamp(int w, int h, int drawableId) {
        return new StampBrush(w, h, BitmapFactory.decodeResource(getResources(), drawableId), false);
    }
}
