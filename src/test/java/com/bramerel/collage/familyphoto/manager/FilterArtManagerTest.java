/*
 * Checks that FilterArtManager offers four GPUFilterRes entries, reachable by index or by name.
 * Each entry shows an icon from the assets until setSRC gives it a photo. After that,
 * getIconBitmap returns the photo at its own size with the entry's filter applied. The per-filter
 * colour shifts are checked on one sampled pixel, and the source photo must stay unchanged.
 */
package com.bramerel.collage.familyphoto.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;

import com.bramerel.collage.familyphoto.gpu.GPUFilterRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FilterArtManagerTest {

    @Test
    public void theFourFiltersPreviewThePhotoOrShowTheirAssetIcon() {
        FilterArtManager manager = new FilterArtManager(RuntimeEnvironment.getApplication());
        assertEquals(4, manager.getCount());
        assertEquals("Original", manager.getRes(0).getShowText());
        // Lookup by the name "denim02" returns the entry shown as "Negative", so display text and
        // lookup name differ.
        assertEquals("Negative", manager.getRes("denim02").getShowText());

        Bitmap photo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFF806040);
        int[] preview = new int[4];
        for (int i = 0; i < 4; i++) {
            GPUFilterRes res = (GPUFilterRes) manager.getRes(i);
            // Before setSRC the icon comes from the entry's asset, so it is not null even without
            // a photo.
            assertNotNull("asset icon " + i, res.getIconBitmap());
            res.setSRC(photo);
            Bitmap icon = res.getIconBitmap();
            // After setSRC the icon has the photo's 4-pixel width, not the asset icon's size.
            assertEquals(4, icon.getWidth());
            preview[i] = icon.getPixel(1, 1);
        }
        assertEquals("original", 0xFF806040, preview[0]);
        // The dark blue tone asset is added: every channel rises, blue the most.
        assertTrue(Integer.toHexString(preview[1]), (preview[1] & 0xFF) - 0x40 > ((preview[1] >> 16) & 0xFF) - 0x80);
        assertTrue(Integer.toHexString(preview[1]), ((preview[1] >> 16) & 0xFF) >= 0x80);
        // Warm: red up, blue down.
        assertTrue(Integer.toHexString(preview[2]), ((preview[2] >> 16) & 0xFF) > 0x80 && (preview[2] & 0xFF) < 0x40);
        // Each colour channel becomes 255 minus itself (0x80 to 0x7F, 0x60 to 0x9F, 0x40 to 0xBF),
        // while alpha stays 0xFF.
        assertEquals("negative", 0xFF7F9FBF, preview[3]);
        // Filtering the previews must not write into the source photo.
        assertEquals(0xFF806040, photo.getPixel(0, 0));
    }
}
