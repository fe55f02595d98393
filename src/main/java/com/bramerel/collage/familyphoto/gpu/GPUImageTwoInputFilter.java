package com.bramerel.collage.familyphoto.gpu;

import android.graphics.Bitmap;

/**
 * A filter that mixes the picture with a second bitmap, stretched over the picture. The second
 * bitmap's pixels are read when it is set, so it may be recycled afterwards. Without a second
 * bitmap the picture is blended with a transparent one.
 */
public abstract class GPUImageTwoInputFilter extends GPUImageFilter {
    private int[] mSecondPixels;
    private int mSecondWidth;
    private int mSecondHeight;

    public void setBitmap(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            mSecondPixels = null;
            return;
        }
        mSecondWidth = bitmap.getWidth();
        mSecondHeight = bitmap.getHeight();
        mSecondPixels = new int[mSecondWidth * mSecondHeight];
        bitmap.getPixels(mSecondPixels, 0, mSecondWidth, 0, 0, mSecondWidth, mSecondHeight);
    }

    @Override
    public int[] filterPixels(int[] pixels, int width, int height) {
        int[] out = new int[pixels.length];
        float[] base = new float[4];
        float[] overlay = new float[4];
        float[] result = new float[4];
        for (int y = 0; y < height; y++) {
            int sy = mSecondPixels == null ? 0 : y * mSecondHeight / height;
            for (int x = 0; x < width; x++) {
                int i = y * width + x;
                int second = 0;
                if (mSecondPixels != null) {
                    second = mSecondPixels[sy * mSecondWidth + x * mSecondWidth / width];
                }
                toPremultiplied(pixels[i], base);
                toPremultiplied(second, overlay);
                blend(base, overlay, result);
                out[i] = fromPremultiplied(result);
            }
        }
        return out;
    }

    /**
     * Mixes one pixel of the picture (base) with the matching pixel of the second bitmap (overlay).
     * All three arrays hold premultiplied r, g, b, a from 0 to 1.
     */
    protected abstract void blend(float[] base, float[] overlay, float[] result);

    private static void toPremultiplied(int argb, float[] out) {
        float a = ((argb >>> 24) & 0xFF) / 255f;
        out[0] = ((argb >> 16) & 0xFF) / 255f * a;
        out[1] = ((argb >> 8) & 0xFF) / 255f * a;
        out[2] = (argb & 0xFF) / 255f * a;
        out[3] = a;
    }

    private static int fromPremultiplied(float[] c) {
        float a = clamp01(c[3]);
        if (a == 0f) {
            return 0;
        }
        return (toByte(a) << 24) | (toByte(c[0] / a) << 16) | (toByte(c[1] / a) << 8) | toByte(c[2] / a);
    }
}
