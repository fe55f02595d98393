package com.bramerel.collage.familyphoto.gpu;

/**
 * Mixes the colour channels by a 3 x 4 matrix on 0..1 values, row by row:
 * r' = m[0] * r + m[1] * g + m[2] * b + m[3], and so on for g' and b'. Alpha is kept.
 */
public class GPUImageColorMatrixFilter extends GPUImageFilter {
    private final float[] mMatrix;

    public GPUImageColorMatrixFilter(float[] matrix) {
        mMatrix = matrix;
    }

    /**
     * Moves each channel towards (saturation below 1) or away from (above 1) the pixel's luminance.
     */
    public static GPUImageColorMatrixFilter saturation(float s) {
        float lr = 0.2125f * (1f - s);
        float lg = 0.7154f * (1f - s);
        float lb = 0.0721f * (1f - s);
        return new GPUImageColorMatrixFilter(new float[]{
                lr + s, lg, lb, 0f,
                lr, lg + s, lb, 0f,
                lr, lg, lb + s, 0f});
    }

    @Override
    protected int filterPixel(int argb) {
        float r = ((argb >> 16) & 0xFF) / 255f;
        float g = ((argb >> 8) & 0xFF) / 255f;
        float b = (argb & 0xFF) / 255f;
        float[] m = mMatrix;
        return (argb & 0xFF000000)
                | (toByte(m[0] * r + m[1] * g + m[2] * b + m[3]) << 16)
                | (toByte(m[4] * r + m[5] * g + m[6] * b + m[7]) << 8)
                | toByte(m[8] * r + m[9] * g + m[10] * b + m[11]);
    }
}
