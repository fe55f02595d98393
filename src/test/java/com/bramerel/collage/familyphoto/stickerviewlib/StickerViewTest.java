/*
 * Exercises StickerView inside a 300x300 frame with native graphics. It covers dragging a bitmap
 * sticker and removing it through a close icon, touches that miss every sticker or reach a locked
 * view, and drawing a text sticker. Each listener callback appends a word to heard through
 * Recorder, so the tests can assert the exact order of events the view raised. touch builds
 * single-pointer events stamped with the current uptime and returns whether the view consumed
 * them.
 */
package com.bramerel.collage.familyphoto.stickerviewlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bramerel.collage.familyphoto.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerViewTest {
    private Activity activity;
    private StickerView stickerView;
    /**
     * JUnit builds a new test instance per test, so this list starts empty each time.
     */
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() {
        // The view is attached and the looper idled before any test adds a sticker, so the view
        // already has its 300x300 size.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        stickerView = new StickerView(activity, null);
        root.addView(stickerView, new FrameLayout.LayoutParams(300, 300));
        activity.setContentView(root);
        // The recorder is set before any sticker is added, so "added" is always the first word.
        stickerView.setOnStickerOperationListener(new Recorder());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A false return means the view let the touch pass through to its parent.
     */
    private boolean touch(int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        return stickerView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    @Test
    public void dragMovesStickerAndCloseIconRemovesIt() {
        DrawableSticker sticker = new DrawableSticker(new BitmapDrawable(activity.getResources(),
                Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        BitmapStickerIcon close = new BitmapStickerIcon(
                ContextCompat.getDrawable(activity, R.drawable.sticker_ic_close_white_18dp), BitmapStickerIcon.LEFT_TOP);
        close.setIconEvent(new StickerIconEvent() {
            @Override
            public void onActionDown(StickerView view, MotionEvent event) {
            }

            @Override
            public void onActionMove(StickerView view, MotionEvent event) {
            }

            @Override
            public void onActionUp(StickerView view, MotionEvent event) {
                // Removal happens on the icon's up event, so a tap on the icon needs both a down
                // and an up.
                view.removeCurrentSticker();
            }
        });
        stickerView.setIcons(Collections.singletonList(close));
        stickerView.addSticker(sticker);
        shadowOf(Looper.getMainLooper()).idle();
        PointF c = sticker.getMappedCenterPoint();
        // A sticker added without a position is expected at the view's centre, 300 / 2 = 150.
        assertEquals(150f, c.x, 0.5f);

        // The down lands on the sticker's centre, so the view must consume it.
        assertTrue(touch(MotionEvent.ACTION_DOWN, 150, 150));
        touch(MotionEvent.ACTION_MOVE, 200, 180);
        touch(MotionEvent.ACTION_UP, 200, 180);
        c = sticker.getMappedCenterPoint();
        // A finger move of (50, 30) shifts the centre from (150, 150) to (200, 180).
        assertEquals(200f, c.x, 0.5f);
        assertEquals(180f, c.y, 0.5f);

        // The sticker is 150 px wide now, so the close icon sits on its left-top corner.
        touch(MotionEvent.ACTION_DOWN, 125, 105);
        // Centre (200, 180) minus half of 150 on each axis gives (125, 105); the up there runs the
        // icon's onActionUp.
        touch(MotionEvent.ACTION_UP, 125, 105);
        assertNull(stickerView.getCurrentSticker());
        // The icon touch adds neither a second "down" nor a "clicked"; only "deleted" follows the
        // drag.
        assertEquals(List.of("added", "down", "dragged", "deleted"), heard);
    }

    @Test
    public void touchOffStickersPassesThroughAndTapClicks() {
        DrawableSticker sticker = new DrawableSticker(new BitmapDrawable(activity.getResources(),
                Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)));
        // The 50x50 sticker goes in the view's top-left corner, as the hits at (25, 25) below rely
        // on.
        stickerView.addSticker(sticker, 0, 0, 50, 50, 0, 0, 0);

        // (200, 200) misses the only sticker, so the touch is not consumed.
        assertFalse(touch(MotionEvent.ACTION_DOWN, 200, 200));
        assertTrue(touch(MotionEvent.ACTION_DOWN, 25, 25));
        // A down and an up at one point with no move count as a click, not a drag.
        touch(MotionEvent.ACTION_UP, 25, 25);
        assertSame(sticker, stickerView.getCurrentSticker());
        assertEquals(List.of("added", "down", "clicked"), heard);

        stickerView.setLocked(true);
        // Once locked, even a touch on the sticker is refused.
        assertFalse(touch(MotionEvent.ACTION_DOWN, 25, 25));
    }

    @Test
    public void textStickerDrawsItsTextInItsColour() {
        // A new ARGB_8888 bitmap is fully transparent, so only the text can add colour to the
        // output.
        TextSticker sticker = new TextSticker(activity, new BitmapDrawable(activity.getResources(),
                Bitmap.createBitmap(200, 80, Bitmap.Config.ARGB_8888)));
        sticker.setText("HELLO");
        sticker.setTextColor(Color.BLUE);
        sticker.resizeText();
        // The sticker covers x 50..249 and y 100..179, the box tested below.
        stickerView.addSticker(sticker, 50, 100, 200, 80, 0, 0, 0);

        Bitmap out = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        stickerView.draw(new Canvas(out));
        int blue = 0, outside = 0;
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                int p = out.getPixel(x, y);
                // Loose thresholds accept antialiased blue edges while red < 50 rejects white and
                // grey.
                if (Color.alpha(p) > 200 && Color.blue(p) > 200 && Color.red(p) < 50) {
                    if (x >= 50 && x < 250 && y >= 100 && y < 180) {
                        blue++;
                    } else {
                        outside++;
                    }
                }
            }
        }
        // 500 pixels is about 3% of the 200 * 80 = 16000 pixel box.
        assertTrue("blue text pixels: " + blue, blue > 500);
        // No blue may fall outside the sticker's bounds.
        assertEquals(0, outside);
        assertEquals("HELLO", sticker.getText());
    }

    /**
     * Maps each callback to one word; "double", "flipped" and "zoomed" never appear in the
     * expected lists, so any of them fails the sequence checks.
     */
    private class Recorder implements StickerView.OnStickerOperationListener {
        @Override
        public void onStickerAdded(@NonNull Sticker sticker) {
            heard.add("added");
        }

        @Override
        public void onStickerClicked(@NonNull Sticker sticker) {
            heard.add("clicked");
        }

        @Override
        public void onStickerDeleted(@NonNull Sticker sticker) {
            heard.add("deleted");
        }

        @Override
        public void onStickerDragFinished(@NonNull Sticker sticker) {
            heard.add("dragged");
        }

        @Override
        public void onStickerDoubleTapped(@NonNull Sticker sticker) {
            heard.add("double");
        }

        @Override
        public void onStickerFlipped(@NonNull Sticker sticker) {
            heard.add("flipped");
        }

        @Override
        public void onStickerZoomFinished(@NonNull Sticker sticker) {
            heard.add("zoomed");
        }

        @Override
        public void onStickerTouchedDown(@NonNull Sticker sticker) {
            heard.add("down");
        }
    }
}
