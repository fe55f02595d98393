/*
 * Checks that a frame-picker page rebuilt by activity recreation still shows its own part of the
 * frame list. The page fragment is added under the tag "page" with commitNow, so it exists before
 * recreate. After recreation it is found again by that tag. Its first grid item is then compared
 * with the resource FrameCollageResManager returns for index 12.
 */
package com.bramerel.collage.familyphoto.other;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bramerel.collage.familyphoto.R;
import com.bramerel.collage.familyphoto.manager.FrameCollageResManager;
import com.bramerel.collage.familyphoto.wb.WBRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FrameSelectGridFragmentTest {

    @Test
    public void aPageRecreatedAfterRotationStillShowsItsOwnFrames() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, FrameSelectGridFragment.getInstance(1, 0, 1, null, null), "page").commitNow();
        // recreate destroys the activity and builds a new one from saved state, so the fragment
        // found below is a restored copy, not the instance created above.
        host.recreate();
        Fragment page = host.get().getSupportFragmentManager().findFragmentByTag("page");
        GridView grid = page.getView().findViewById(R.id.gridView);
        // the second page starts at the thirteenth frame
        String expected = new FrameCollageResManager(host.get(), -1).getRes(12).getName();
        assertEquals(expected, ((WBRes) grid.getAdapter().getItem(0)).getName());
    }
}
