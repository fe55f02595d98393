package com.bramerel.collage.familyphoto.imageproc;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;

import com.bramerel.collage.familyphoto.imageproc.filters.Default;
import com.bramerel.collage.familyphoto.imageproc.filters.Vintage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FilterTest {

    @Test
    public void vintageRunsContrastThenLightenBlueThenSoftLightYellow() {
        // Grey 128: contrast keeps it; lighten with 0x002288 at 0.8 lifts blue to 134; soft light
        // with 0xFFFB00 at 0.1 lifts red and green to 134 and pulls blue back to 128.
        Bitmap bitmap = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(new int[]{0xFF808080, 0xFF808080}, 0, 2, 0, 0, 2, 1);
        new Vintage().adjustBitmap(bitmap);
        int c = bitmap.getPixel(1, 0);
        assertEquals(134, (c >> 16) & 0xFF, 1);
        assertEquals(134, (c >> 8) & 0xFF, 1);
        assertEquals(128, c & 0xFF, 1);

        new Default().adjustBitmap(bitmap);
        assertEquals(c, bitmap.getPixel(1, 0));
    }
}
