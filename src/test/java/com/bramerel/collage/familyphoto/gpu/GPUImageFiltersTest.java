/*
 * Runs GPU filter classes through GPUImage on tiny hand-built bitmaps and compares each output
 * pixel with channel values worked out by hand. bitmap packs the ARGB ints row by row, apply
 * filters the bitmap and reads back every pixel, and assertChannels compares the results with a
 * tolerance for rounding.
 */
package com.bramerel.collage.familyphoto.gpu;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GPUImageFiltersTest {

    /**
     * Expects exactly w * h ARGB ints in row-major order; the row stride is w.
     */
    private static Bitmap bitmap(int w, int h, int... argb) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.setPixels(argb, 0, w, 0, 0, w, h);
        return b;
    }

    /**
     * Uses a new GPUImage for each call, so no filter state carries over between cases. The output
     * pixels come back row-major, in the same indexing as the input.
     */
    private static int[] apply(GPUImageFilter filter, Bitmap input) {
        GPUImage image = new GPUImage(RuntimeEnvironment.getApplication());
        image.setFilter(filter);
        Bitmap out = image.getBitmapWithFilterApplied(input);
        int[] pixels = new int[out.getWidth() * out.getHeight()];
        out.getPixels(pixels, 0, out.getWidth(), 0, 0, out.getWidth(), out.getHeight());
        return pixels;
    }

    /**
     * Alpha must match exactly; the unsigned shift >>> 24 keeps 0xFF from turning negative. Red,
     * green and blue (shifts 16, 8 and 0) may each differ by 1 to absorb rounding in the float
     * maths.
     */
    private static void assertChannels(String what, int expected, int actual) {
        assertEquals(what + " alpha", expected >>> 24, actual >>> 24);
        for (int shift = 16; shift >= 0; shift -= 8) {
            assertEquals(what + " channel " + shift, (expected >> shift) & 0xFF, (actual >> shift) & 0xFF, 1);
        }
    }

    @Test
    public void contrastMovesChannelsAwayFromMidGreyByItsFactor() {
        // 0.6 -> 0.7, 0.4 -> 0.3 and mid-grey stays; past the ends it clamps. Alpha is kept.
        int[] out = apply(new GPUImageContrastFilter(2f),
                bitmap(3, 1, 0xFF998066, 0x80FF0010, 0xFF7F7F7F));
        // Red 0x99 = 153 is 0.6, which becomes 0.7 and 0xB3 (179). Blue 0x66 = 102 is 0.4, which
        // becomes 0.3 and 0x4C (76). Green 0x80 sits at mid-grey and stays 0x80.
        assertChannels("stretched", 0xFFB3804C, out[0]);
        // Red 0xFF becomes 1.5 and clamps to 0xFF. Blue 0x10 (0.063) becomes -0.37 and clamps to
        // 0. Alpha 0x80 stays as it is.
        assertChannels("clamped", 0x80FF0000, out[1]);
        // 0x7F = 127 is 0.498, just under mid-grey. Doubling its distance gives 0.496, about
        // 126.5, which lands on 0x7E within the tolerance.
        assertChannels("mid-grey", 0xFF7E7E7E, out[2]);
    }

    @Test
    public void sharpenWeighsTheCrossAroundEachPixelWithBordersRepeated() {
        // A 3x3 grey of 100 with 150 in the middle, sharpness 1: the middle becomes
        // 5 * 150 - 4 * 100 (clamped to 255), its four neighbours 5 * 100 - (3 * 100 + 150) = 50,
        // the corners see only 100s and stay.
        int g = 0xFF646464, c = 0xFF969696;
        GPUImageSharpenFilter filter = new GPUImageSharpenFilter();
        filter.setSharpness(1);
        // Row-major 3x3: index 4 is the middle, indices 1, 3, 5 and 7 share an edge with it, and
        // indices 0, 2, 6 and 8 are the corners.
        int[] out = apply(filter, bitmap(3, 3, g, g, g, g, c, g, g, g, g));
        assertChannels("middle", 0xFFFFFFFF, out[4]);
        for (int i : new int[]{1, 3, 5, 7}) {
            // For the top neighbour at index 1, the repeated border supplies its own 100 as the
            // missing upper pixel. Its left and right neighbours add two more 100s and the middle
            // below adds 150, giving 500 - 450 = 50 = 0x32.
            assertChannels("neighbour " + i, 0xFF323232, out[i]);
        }
        for (int i : new int[]{0, 2, 6, 8}) {
            assertChannels("corner " + i, g, out[i]);
        }
    }

    @Test
    public void softLightDarkensUnderDarkAndLightensUnderLightOverlay() {
        // Base 128 (b = 0.502): a white overlay gives 1 - (1 - b)^2 = 0.752, a black one b^2 = 0.252,
        // a mid-grey one nearly b. The 3x1 overlay is stretched over the 6x1 picture.
        int base = 0xFF808080;
        GPUImageSoftLightBlendFilter filter = new GPUImageSoftLightBlendFilter();
        filter.setBitmap(bitmap(3, 1, 0xFFFFFFFF, 0xFF000000, 0xFF808080));
        int[] out = apply(filter, bitmap(6, 1, base, base, base, base, base, base));
        // 0.752 * 255 is about 192 = 0xC0. The 3x1 overlay covers two output pixels each: 0 and 1
        // get white, 2 and 3 get black, 4 and 5 get grey.
        assertChannels("white overlay", 0xFFC0C0C0, out[0]);
        assertChannels("white overlay", 0xFFC0C0C0, out[1]);
        // 0.252 * 255 is about 64 = 0x40.
        assertChannels("black overlay", 0xFF404040, out[2]);
        assertChannels("black overlay", 0xFF404040, out[3]);
        assertChannels("grey overlay", 0xFF808080, out[5]);
    }
}
