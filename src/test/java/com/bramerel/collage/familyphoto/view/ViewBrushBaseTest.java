/*
 * Checks that ViewBrushBase controls a DrawingView. Before setdrawView binds the two views, and
 * after the done button, strokes pass through and leave nothing drawn. While bound, the pen, undo,
 * redo, eraser and clear buttons change what the canvas renders. Each check renders the drawing
 * view into a fresh 200x200 bitmap and reads pixels on the horizontal stroke at y = 100 or away
 * from it. PreferenceManager.init runs before either view is built.
 */
package com.bramerel.collage.familyphoto.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bramerel.collage.familyphoto.R;
import com.bramerel.collage.familyphoto.drawingview.DrawingView;
import com.bramerel.collage.familyphoto.drawingview.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewBrushBaseTest {
    private DrawingView drawingView;
    private ViewBrushBase panel;
    private boolean done;

    @Before
    public void setUp() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PreferenceManager.init(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        drawingView = new DrawingView(activity, null);
        // 200x200 matches the bitmap that pixel draws into, so view and sample coordinates
        // coincide.
        root.addView(drawingView, new LinearLayout.LayoutParams(200, 200));
        panel = new ViewBrushBase(activity);
        root.addView(panel);
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Draws a line from (20, 100) through (100, 100) to (180, 100) with steps 10 ms apart; only
     * the down's result is returned, as it tells whether the view took the touch.
     */
    private boolean stroke() {
        long t = SystemClock.uptimeMillis();
        boolean handled = drawingView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 100, 0));
        drawingView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 100, 0));
        drawingView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 180, 100, 0));
        drawingView.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 180, 100, 0));
        return handled;
    }

    /**
     * A fresh bitmap starts transparent, so alpha 0 means nothing was drawn at that point.
     */
    private int pixel(int x, int y) {
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        drawingView.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    private void click(int id) {
        panel.findViewById(id).performClick();
    }

    @Test
    public void penStrokeDrawsAndUndoRedoEraserWork() {
        panel.setdrawView(drawingView, null);
        click(R.id.pen_brush);

        assertTrue(stroke());
        int drawn = pixel(100, 100);
        assertEquals(255, Color.alpha(drawn));
        // The test expects the pen's starting colour to be opaque with full red.
        assertEquals(255, Color.red(drawn));
        // A point 40 px above the line stays empty, so the stroke is thinner than 80 px.
        assertEquals(0, Color.alpha(pixel(100, 60)));

        click(R.id.undo);
        assertEquals(0, Color.alpha(pixel(100, 100)));
        click(R.id.redo_tool);
        // Redo must restore the exact pixel value, not just some ink.
        assertEquals(drawn, pixel(100, 100));

        click(R.id.eraser);
        stroke();
        assertEquals(0, Color.alpha(pixel(100, 100)));
        // (30, 100) lies 10 px inside the stroke's start and must be erased too.
        assertEquals(0, Color.alpha(pixel(30, 100)));
    }

    @Test
    public void touchesPassThroughUntilBoundAndAfterDone() {
        // Unbound, the down is not consumed and nothing is drawn.
        assertFalse(stroke());
        assertEquals(0, Color.alpha(pixel(100, 100)));

        panel.setdrawView(drawingView, () -> done = true);
        // Done runs the callback given to setdrawView and stops the view from taking further
        // strokes.
        click(R.id.iv_done);
        assertTrue(done);
        assertFalse(stroke());
        assertEquals(0, Color.alpha(pixel(100, 100)));
    }

    @Test
    public void clearCanBeUndone() {
        panel.setdrawView(drawingView, null);
        stroke();
        click(R.id.clear_tool);
        assertEquals(0, Color.alpha(pixel(100, 100)));
        // Clear counts as an undoable step, so undo brings the opaque stroke back.
        click(R.id.undo);
        assertEquals(255, Color.alpha(pixel(100, 100)));
    }
}
