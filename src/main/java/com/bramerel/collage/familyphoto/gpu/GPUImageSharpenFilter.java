package com.bramerel.collage.familyphoto.gpu;

/**
 * Sharpens with a five-tap cross: the pixel times (1 + 4 * sharpness) minus sharpness times each
 * of its four neighbours. Neighbours past the border repeat the border pixel; alpha is kept.
 * A sharpness of 0 leaves the picture as it is.
 */
public class GPUImageSharpenFilter extends GPUImageFilter {
    private float mSharpness;

    public GPUImageSharpenFilter() {
        mSharpness = 0f;
    }

    public void setSharpness(float sharpness) {
        mSharpness = sharpness;
    }

    @Override
    public int[] filterPixels(int[] pixels, int width, int height) {
        int[] out = new int[pixels.length];
        float center = 1f + 4f * mSharpness;
        for (int y = 0; y < height; y++) {
            int up = Math.max(y - 1, 0) * width;
            int down = Math.min(y + 1, height - 1) * width;
            int row = y * width;
            for (int x = 0; x < width; x++) {
                int left = Math.max(x - 1, 0);
                int right = Math.min(x + 1, width - 1);
                int c = pixels[row + x];
                int l = pixels[row + left];
                int r = pixels[row + right];
                int u = pixels[up + x];
                int d = pixels[down + x];
                int value = c & 0xFF000000;
                for (int shift = 16; shift >= 0; shift -= 8) {
                    float sum = center * ((c >> shift) & 0xFF) - mSharpness * (((l >> shift) & 0xFF)
                            + ((r >> shift) & 0xFF) + ((u >> shift) & 0xFF) + ((d >> shift) & 0xFF));
                    value |= toByte(sum / 255f) << shift;
                }
                out[row + x] = value;
            }
        }
        return out;
    }
}
