/*
 * Checks that TouchImageView refuses horizontal scrolling while the picture fits, so an enclosing
 * pager gets the swipes, and that a double tap toggles zoom.
 */
package com.bramerel.collage.familyphoto.creation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TouchImageViewTest {

    /**
     * Builds a down event at downTime and an up event 50 ms later, both at (100, 100), the centre
     * of the 200x200 view. The events go straight to onTouchEvent rather than through dispatch.
     */
    private static void tap(View view, long downTime) {
        MotionEvent down = MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, 100, 100, 0);
        MotionEvent up = MotionEvent.obtain(downTime, downTime + 50, MotionEvent.ACTION_UP, 100, 100, 0);
        view.onTouchEvent(down);
        view.onTouchEvent(up);
    }

    @Test
    public void leavesSwipesToThePagerUntilADoubleTapZoomsIn() {
        TouchImageView view = new TouchImageView(RuntimeEnvironment.getApplication());
        // Gives the view a fixed 200x200 size before the bitmap is set. The 100x100 bitmap then
        // fits inside it, and at rest nothing reaches past either edge.
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 200);
        view.setImageBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        assertFalse(view.canScrollHorizontally(1));
        assertFalse(view.canScrollHorizontally(-1));

        long start = SystemClock.uptimeMillis();
        // The second tap starts 150 ms after the first, so the pair is read as a double tap.
        tap(view, start);
        tap(view, start + 150);
        assertTrue(view.isZoomed());
        // Zoomed about the centre, the picture reaches past both edges.
        assertTrue(view.canScrollHorizontally(1));
        assertTrue(view.canScrollHorizontally(-1));

        // A second double tap a second later zooms back out, and the view again refuses scrolling
        // to the right.
        tap(view, start + 1000);
        tap(view, start + 1150);
        assertFalse(view.canScrollHorizontally(1));
    }
}
