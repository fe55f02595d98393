/*
 * Exercises the free-collage filter selector without a host activity. It lists filters in a
 * horizontal list and builds preview icons from the photo given to setSrcBitmap once initData
 * runs. Taps are reported through a WBOnResourceChangedListener, and a static close button hides
 * the selector. The second test checks that dispose leaves a small caller-owned photo unrecycled.
 */
package com.bramerel.collage.familyphoto.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ListAdapter;

import com.bramerel.collage.familyphoto.R;
import com.bramerel.collage.familyphoto.gpu.GPUFilterRes;
import com.bramerel.collage.familyphoto.wb.WBHorizontalListView;
import com.bramerel.collage.familyphoto.wb.WBOnResourceChangedListener;
import com.bramerel.collage.familyphoto.wb.WBRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LibCollageViewSelectorFilterFreeeeTest {

    @Test
    public void listsTheFilterArtFiltersReportsTheTappedOneAndCloses() {
        LibCollageViewSelectorFilterFreeee selector =
                new LibCollageViewSelectorFilterFreeee(RuntimeEnvironment.getApplication(), null);
        WBHorizontalListView list = (WBHorizontalListView) selector.findViewById(R.id.horizontalListView2);
        ListAdapter adapter = list.getAdapter();
        // Four filters are listed, and their icons are already available before any photo is set.
        assertEquals(4, adapter.getCount());
        assertNotNull("asset icon before any photo", ((WBRes) adapter.getItem(3)).getIconBitmap());

        // With a photo the previews show it filtered: the last entry is the negative.
        Bitmap photo = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFF204060);
        selector.setSrcBitmap(photo);
        selector.initData();
        // The adapter is read again after initData instead of reusing the earlier reference.
        adapter = list.getAdapter();
        Bitmap preview = ((GPUFilterRes) adapter.getItem(3)).getIconBitmap();
        // The 200-pixel-wide photo is shrunk to a 100-pixel-wide preview.
        assertEquals(100, preview.getWidth());
        // This is the negative of 0xFF204060, with each channel becoming 255 minus itself: 0x20
        // turns into 0xDF, 0x40 into 0xBF and 0x60 into 0x9F, with alpha kept.
        assertEquals(0xFFDFBF9F, preview.getPixel(50, 50));

        final WBRes[] picked = new WBRes[1];
        selector.setOnResourceChangedListener(new WBOnResourceChangedListener() {
            @Override
            public void resourceChanged(WBRes res, String str, int count, int index) {
                picked[0] = res;
            }
        });
        // The listener must receive the very WBRes object at the tapped position.
        list.performItemClick(null, 2, 2);
        assertSame(adapter.getItem(2), picked[0]);

        // The close button is static on the selector class, and clicking it hides the selector
        // instead of removing it.
        LibCollageViewSelectorFilterFreeee.ivCloseEffect.performClick();
        assertEquals(View.GONE, selector.getVisibility());
    }

    /** A photo too small to be scaled down stays the caller's when the list is disposed. */
    @Test
    public void disposeLeavesASmallPhotoUnrecycled() {
        LibCollageViewSelectorFilterFreeee selector =
                new LibCollageViewSelectorFilterFreeee(RuntimeEnvironment.getApplication(), null);
        // The photo is smaller on both sides than the 100-pixel-wide previews of the first test.
        Bitmap photo = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        selector.setSrcBitmap(photo);
        selector.initData();

        selector.dispose();

        // dispose must not have recycled the caller's bitmap.
        assertFalse(photo.isRecycled());
    }
}
