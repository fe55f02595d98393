/*
 * Hosts CollageBackgroundView in a bare AppCompatActivity with DBFlow set up first. Each listener
 * callback is recorded in picks: an Integer for a colour, a Bitmap for a gradient, or the string
 * "cancel". tap sends real touch events to the panel's horizontal lists, and the tests check which
 * item reaches the listener.
 */
package com.bramerel.collage.familyphoto.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bramerel.collage.familyphoto.R;
import com.devsmart.android.ui.HorizontalListView;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.nikssmanagerGeneratedDatabaseHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CollageBackgroundViewTest {
    private CollageBackgroundView panel;
    /**
     * Filled in callback order; the tests read it by index, so each new test depends on starting
     * with an empty list.
     */
    private final List<Object> picks = new ArrayList<>();

    @Before
    public void setUp() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // DBFlow is set up with the generated database holder before the panel is created.
        FlowManager.init(new FlowConfig.Builder(activity)
                .addDatabaseHolder(nikssmanagerGeneratedDatabaseHolder.class).build());
        panel = new CollageBackgroundView(activity);
        panel.setOnNewBgItemClickListenerColor(new CollageBackgroundView.OnNewBgItemClickListenerColor() {
            @Override
            public void onBgChanged(int color) {
                picks.add(color);
            }

            @Override
            public void onBgImagegredient(Bitmap bitmap) {
                picks.add(bitmap);
            }

            @Override
            public void onCancel() {
                picks.add("cancel");
            }
        });
        // The panel fills the width and wraps its height inside a FrameLayout set as the content.
        // The final idle lets layout run so the list children exist before any tap.
        FrameLayout root = new FrameLayout(activity);
        root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps the visible child at index position, using its centre in list coordinates. The child
     * index matches the adapter position only while the list is unscrolled and that item is laid
     * out.
     */
    private static void tap(HorizontalListView list, int position) {
        View child = list.getChildAt(position);
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make a tap. The idle afterwards delivers
        // any click work posted to the main looper.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void colourAndGradientTabsHandTheTappedItemToTheListener() {
        panel.findViewById(R.id.txt_Color).performClick();
        HorizontalListView colours = panel.findViewById(R.id.list_color);
        shadowOf(Looper.getMainLooper()).idle();
        // Eleven colours; position 2 reports #FF0000, boxed as an Integer in picks.
        assertEquals(11, colours.getAdapter().getCount());
        tap(colours, 2);
        assertEquals(Color.parseColor("#FF0000"), picks.get(0));

        panel.findViewById(R.id.txt_gredient).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HorizontalListView gradients = panel.findViewById(R.id.list_gredient);
        // Twenty-three gradients; tapping the first reports a Bitmap rather than a colour.
        assertEquals(23, gradients.getAdapter().getCount());
        tap(gradients, 0);
        assertNotNull(picks.get(1));
        assertTrue(picks.get(1) instanceof Bitmap);
    }

    @Test
    public void firstColourOpensThePickerAndOkReportsAColour() {
        panel.findViewById(R.id.txt_Color).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the first colour opens a picker dialog instead of reporting a colour at once.
        // Only pressing OK adds exactly one Integer to picks.
        tap((HorizontalListView) panel.findViewById(R.id.list_color), 0);
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, picks.size());
        assertTrue(picks.get(0) instanceof Integer);
    }
}
