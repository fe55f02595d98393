package com.bramerel.collage.familyphoto.gpu;

/**
 * Soft light: the second bitmap lightens the picture where it is light and darkens it where it is
 * dark. For opaque pixels c' = b * b + 2 * o * b * (1 - b), so a mid-grey overlay changes nothing.
 */
public class GPUImageSoftLightBlendFilter extends GPUImageTwoInputFilter {

    public GPUImageSoftLightBlendFilter() {
    }

    @Override
    protected void blend(float[] base, float[] overlay, float[] result) {
        float ba = base[3];
        float oa = overlay[3];
        for (int i = 0; i < 4; i++) {
            float b = base[i];
            float o = overlay[i];
            float straight = ba == 0f ? 0f : b / ba;
            result[i] = b * (oa * straight + 2f * o * (1f - straight)) + o * (1f - ba) + b * (1f - oa);
        }
    }
}
