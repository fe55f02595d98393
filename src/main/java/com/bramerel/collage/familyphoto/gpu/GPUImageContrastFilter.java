package com.bramerel.collage.familyphoto.gpu;

/**
 * Scales each colour channel's distance from mid-grey: c' = (c - 0.5) * contrast + 0.5. A contrast
 * of 1 leaves the picture as it is; alpha is kept.
 */
public class GPUImageContrastFilter extends GPUImageFilter {
    private float mContrast;

    public GPUImageContrastFilter(float contrast) {
        mContrast = contrast;
    }

    @Override
    protected int filterPixel(int argb) {
        int r = stretch((argb >> 16) & 0xFF);
        int g = stretch((argb >> 8) & 0xFF);
        int b = stretch(argb & 0xFF);
        return (argb & 0xFF000000) | (r << 16) | (g << 8) | b;
    }

    private int stretch(int channel) {
        return toByte((channel / 255f - 0.5f) * mContrast + 0.5f);
    }
}
