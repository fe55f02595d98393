package com.bramerel.collage.familyphoto.gpu;

/**
 * A filter that GPUImage runs over a bitmap's pixels on the CPU. Pixels are non-premultiplied
 * ARGB ints, as Bitmap.getPixels gives them. This base filter leaves every pixel as it is; point
 * filters override filterPixel, filters that look at neighbours or positions override
 * filterPixels.
 */
public class GPUImageFilter {

    public GPUImageFilter() {
    }

    /**
     * Returns a new array with the filtered pixels of a width x height image; the input array is
     * left alone.
     */
    public int[] filterPixels(int[] pixels, int width, int height) {
        int[] out = new int[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            out[i] = filterPixel(pixels[i]);
        }
        return out;
    }

    protected int filterPixel(int argb) {
        return argb;
    }

    /**
     * A channel value from 0..1 to 0..255, rounded and clamped.
     */
    protected static int toByte(float value) {
        int v = Math.round(value * 255f);
        return v < 0 ? 0 : (v > 255 ? 255 : v);
    }

    protected static float clamp01(float value) {
        return value < 0f ? 0f : (value > 1f ? 1f : value);
    }
}
