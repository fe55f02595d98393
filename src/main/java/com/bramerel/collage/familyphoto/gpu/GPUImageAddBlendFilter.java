package com.bramerel.collage.familyphoto.gpu;

/**
 * Add: the second bitmap's colour is added to the picture's, so a dark tone image tints it.
 */
public class GPUImageAddBlendFilter extends GPUImageTwoInputFilter {

    @Override
    protected void blend(float[] base, float[] overlay, float[] result) {
        result[3] = base[3] + overlay[3] * (1f - base[3]);
        for (int i = 0; i < 3; i++) {
            result[i] = Math.min(base[i] + overlay[i], result[3]);
        }
    }
}
