/*
 * Drives ViewTemplateBg's background picker through real touches on its WBHorizontalListView
 * strips and records each listener callback in picks, in order. Position 0 of the main list must
 * report "none". Positions 1 and 2 open colour and gradient dialogs whose positive button reports
 * an Integer and a GradientDrawable. Position 3 opens a second strip whose items report a tiled
 * WBImageRes with a loaded bitmap. setUp attaches the panel and idles the looper so the strips
 * have laid-out children before tap reads their bounds.
 */
package com.bramerel.collage.familyphoto.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bramerel.collage.familyphoto.R;
import com.bramerel.collage.familyphoto.wb.WBHorizontalListView;
import com.bramerel.collage.familyphoto.wb.WBImageRes;
import com.bramerel.collage.familyphoto.wb.WBRes;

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
public class ViewTemplateBgTest {
    private ViewTemplateBg panel;
    /**
     * Holds Integers, Drawables, WBRes objects or "none" in call order; every callback adds one
     * entry, so an unexpected call changes the size checks.
     */
    private final List<Object> picks = new ArrayList<>();

    @Before
    public void setUp() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        panel = new ViewTemplateBg(activity, null);
        panel.setOnTemplateBgSeletorListener(new ViewTemplateBg.OnTemplateBgSeletorListener() {
            @Override
            public void onColorChange(int color) {
                picks.add(color);
            }

            @Override
            public void onGradientColorChange(Drawable gradient) {
                picks.add(gradient);
            }

            @Override
            public void onImageBgChange(WBRes bgRes) {
                picks.add(bgRes);
            }

            @Override
            public void onFrameSelectorChange(WBRes bgRes) {
                picks.add(bgRes);
            }

            @Override
            public void onNoneClicked() {
                picks.add("none");
            }
        });
        FrameLayout root = new FrameLayout(activity);
        // Full width gives the main strip room for the four or more children the first test needs.
        root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the list's item at position, with a finger down and up over it. */
    static void tap(WBHorizontalListView list, int position) {
        // position indexes laid-out child views, not adapter items.
        View child = list.getChildAt(position);
        // Child left and top are relative to the list, the same frame the list's
        // dispatchTouchEvent uses, so this is the child's centre.
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms after the down, a short tap at one point.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs whatever the tap posted to the main looper before the caller checks results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void patternPickReachesTheListenerAsATiledImageThatLoads() {
        WBHorizontalListView list = panel.findViewById(R.id.bgList);
        // The main strip offers nine entries.
        assertEquals(9, list.getAdapter().getCount());
        assertTrue(list.getChildCount() >= 4);

        // Position 3 is the pattern entry.
        tap(list, 3);
        // The strip is looked up only after the tap, as it is expected to appear then.
        WBHorizontalListView patterns = panel.findViewById(R.id.imgbgList);
        assertNotNull("pattern strip opened", patterns);
        assertTrue(patterns.getChildCount() > 0);

        tap(patterns, 1);
        // Opening the strip adds no pick; only the pattern tap adds one.
        assertEquals(1, picks.size());
        WBImageRes picked = (WBImageRes) picks.get(0);
        // The fit type must be the one named TITLE.
        assertEquals(WBImageRes.FitType.TITLE, picked.getFitType());
        assertNotNull(picked.getLocalImageBitmap());
    }

    @Test
    public void noneColourAndGradientDialogsReportToTheListener() {
        WBHorizontalListView list = panel.findViewById(R.id.bgList);
        tap(list, 0);
        // Position 0 reports "none" directly, with no dialog.
        assertEquals("none", picks.get(0));

        tap(list, 1);
        // The latest dialog is the one the colour tap just opened.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The positive button confirms whatever colour the dialog starts with; no colour is chosen
        // first.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, picks.size());
        // The colour arrives boxed as an Integer.
        assertTrue(picks.get(1) instanceof Integer);

        tap(list, 2);
        AlertDialog gradientDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        gradientDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The third entry comes from the gradient dialog and must be a GradientDrawable.
        assertTrue(picks.get(2) instanceof GradientDrawable);
    }
}
