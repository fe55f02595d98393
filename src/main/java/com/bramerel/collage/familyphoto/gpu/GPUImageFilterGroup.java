package com.bramerel.collage.familyphoto.gpu;

/**
 * Runs its filters one after another, each on the previous one's result.
 */
public class GPUImageFilterGroup extends GPUImageFilter {
    private final GPUImageFilter[] mFilters;

    public GPUImageFilterGroup(GPUImageFilter... filters) {
        mFilters = filters;
    }

    @Override
    public int[] filterPixels(int[] pixels, int width, int height) {
        int[] out = pixels;
        for (GPUImageFilter filter : mFilters) {
            out = filter.filterPixels(out, width, height);
        }
        return out == pixels ? pixels.clone() : out;
    }
}
