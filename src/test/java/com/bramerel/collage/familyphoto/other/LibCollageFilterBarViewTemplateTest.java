/*
 * Checks the filter bar for the template collage from tap to close. The test puts a
 * TemplateView_new canvas, a source photo and a selected mask view into static fields, then builds
 * the bar and taps a filter. It reads the result from the canvas's source-to-filtered map. Finally
 * it presses the close button. A listener passed to setFilterOnClickListener records the bar
 * handed to removeFilterBar, which shows that closing goes through the canvas.
 */
package com.bramerel.collage.familyphoto.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;

import com.bramerel.collage.familyphoto.R;
import com.bramerel.collage.familyphoto.a_template.TemplateCollage_newActivity;
import com.bramerel.collage.familyphoto.a_template.TemplateView_new;
import com.bramerel.collage.familyphoto.wb.WBHorizontalListView;
import com.bramerel.collage.familyphoto.wb.WBRes;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LibCollageFilterBarViewTemplateTest {

    /**
     * All four fields are static and outlive this test instance; resetting them keeps this canvas,
     * photo and bar out of later tests.
     */
    @After
    public void clearStatics() {
        TemplateCollage_newActivity.tlView = null;
        TemplateView_new.filter_bottom_bar = null;
        TemplateView_new.mResourceBmp = null;
        TemplateView_new.m_vSel = null;
    }

    @Test
    public void aTapAppliesTheCanvasFilterOfThatPositionAndCloseRemovesTheBar() {
        Context context = RuntimeEnvironment.getApplication();
        Bitmap photo = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFFC06030);
        TemplateView_new canvas = new TemplateView_new(context);
        // The canvas, source photo and selected view are all in place before the bar is created
        // and tapped.
        TemplateCollage_newActivity.tlView = canvas;
        TemplateView_new.mResourceBmp = photo;
        TemplateView_new.m_vSel = new LibMaskImageViewTouch(context);
        final RelativeLayout[] removed = new RelativeLayout[1];
        canvas.setFilterOnClickListener(new TemplateView_new.onFilterClickListener() {
            @Override
            public void addFilterBar(RelativeLayout bar) {
            }

            @Override
            public void removeFilterBar(RelativeLayout bar) {
                removed[0] = bar;
            }
        });

        LibCollageFilterBarViewTemplate bar = new LibCollageFilterBarViewTemplate(context, photo);
        // The bar is registered as the canvas's open bar, so closing it can be seen to clear this
        // field.
        TemplateView_new.filter_bottom_bar = bar;
        WBHorizontalListView list = (WBHorizontalListView) bar.findViewById(R.id.horizontalListView2);
        ListAdapter adapter = list.getAdapter();
        // There are 24 filters: position 0 is the unfiltered entry and position 23 the last lookup
        // filter.
        assertEquals(24, adapter.getCount());
        assertEquals("default", ((WBRes) adapter.getItem(0)).getShowText());
        assertEquals("Inkwell", ((WBRes) adapter.getItem(7)).getShowText());
        assertEquals("Lookup (Amatorka)", ((WBRes) adapter.getItem(23)).getShowText());

        // Entry 7 is Inkwell, the grey look: the photo's filtered version comes out grey.
        list.performItemClick(null, 7, 7);
        // The filtered copy is looked up by the original bitmap. (c >> 16) & 0xFF is red, (c >> 8)
        // & 0xFF green and c & 0xFF blue. Grey means all three agree within one step of rounding.
        int c = TemplateView_new.mSrc2FilterMap.get(photo).getPixel(80, 60);
        assertEquals((c >> 16) & 0xFF, c & 0xFF, 1);
        assertEquals((c >> 8) & 0xFF, c & 0xFF, 1);
        // The source pixel keeps its colour, so the filter produced a separate bitmap and left the
        // photo untouched.
        assertEquals(0xFFC06030, photo.getPixel(80, 60));

        // The close button is a static field of LibCollageViewSelectorFiltertemplate and is
        // reached without going through the bar instance.
        LibCollageViewSelectorFiltertemplate.ivCloseEffect.performClick();
        assertNull(TemplateView_new.filter_bottom_bar);
        assertSame(bar, removed[0]);
    }
}
