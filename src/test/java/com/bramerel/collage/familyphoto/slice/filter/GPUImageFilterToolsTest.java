/*
 * Runs every GPUImageFilterTools.FilterType through its own GPUImage over a small gradient bitmap
 * and checks that each returns a new mutable ARGB_8888 bitmap of the input's size. Each output
 * must differ from the source and from every other type's output. A map keyed by the output's
 * pixel string catches two types that render the same picture. The closing checks confirm the
 * input bitmap is unchanged and that 23 distinct outputs were seen.
 */
package com.bramerel.collage.familyphoto.slice.filter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.app.Application;
import android.graphics.Bitmap;

import org.robolectric.RuntimeEnvironment;

import com.bramerel.collage.familyphoto.gpu.GPUImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GPUImageFilterToolsTest {

    @Test
    public void everyFilterTypeGivesItsOwnNewBitmapOfTheSameSize() {
        Context context = RuntimeEnvironment.getApplication();
        int w = 12, h = 9;
        int[] source = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Every channel varies with x or y and stays inside 0..255: red peaks at 40 + 11 *
                // 15 = 205, green at 60 + 8 * 20 = 220, and blue falls from 200 to 90, so no
                // channel overflows into its neighbour.
                source[y * w + x] = 0xFF000000 | ((40 + x * 15) << 16) | ((60 + y * 20) << 8) | (200 - x * 10);
            }
        }
        Bitmap input = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        input.setPixels(source, 0, w, 0, 0, w, h);

        Map<String, GPUImageFilterTools.FilterType> seen = new HashMap<>();
        for (GPUImageFilterTools.FilterType type : GPUImageFilterTools.FilterType.values()) {
            // A new GPUImage per type keeps one filter's setup away from the next.
            GPUImage image = new GPUImage(context);
            image.setFilter(GPUImageFilterTools.createFilterForType(context, type));
            Bitmap out = image.getBitmapWithFilterApplied(input);

            assertNotSame(type.name(), input, out);
            assertEquals(type.name(), w, out.getWidth());
            assertEquals(type.name(), h, out.getHeight());
            assertEquals(Bitmap.Config.ARGB_8888, out.getConfig());
            assertTrue(type.name(), out.isMutable());
            int[] pixels = new int[w * h];
            out.getPixels(pixels, 0, w, 0, 0, w, h);
            assertFalse(type.name() + " leaves the picture as it is", Arrays.equals(source, pixels));
            // put returns the type already stored under the same pixel string, or null when this
            // output is new.
            GPUImageFilterTools.FilterType twin = seen.put(Arrays.toString(pixels), type);
            assertEquals(type.name() + " looks like " + twin, null, twin);
        }

        int[] after = new int[w * h];
        input.getPixels(after, 0, w, 0, 0, w, h);
        assertArrayEquals("the input is left alone", source, after);
        // Because any collision already failed above, this pins the enum at 23 types; adding or
        // removing one means updating the number.
        assertEquals(23, seen.size());
    }
}
