package com.bramerel.collage.familyphoto.gpu;

/**
 * The filters a GPUFilterRes can stand for.
 */
public enum GPUFilterType {
    CONTRAST, BLEND_ADD, I_LORDKELVIN, INVERT
}
