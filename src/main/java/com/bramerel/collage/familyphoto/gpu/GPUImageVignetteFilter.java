package com.bramerel.collage.familyphoto.gpu;

/**
 * Darkens towards black with the distance from the centre. Distances are measured on the unit
 * square (a corner is about 0.71 away); below start nothing changes, from end on the pixel is
 * mixed with black by strength, with a smooth step between.
 */
public class GPUImageVignetteFilter extends GPUImageFilter {
    private final float mStart;
    private final float mEnd;
    private final float mStrength;

    public GPUImageVignetteFilter(float start, float end, float strength) {
        mStart = start;
        mEnd = end;
        mStrength = strength;
    }

    @Override
    public int[] filterPixels(int[] pixels, int width, int height) {
        int[] out = new int[pixels.length];
        for (int y = 0; y < height; y++) {
            float dy = (y + 0.5f) / height - 0.5f;
            for (int x = 0; x < width; x++) {
                float dx = (x + 0.5f) / width - 0.5f;
                float t = clamp01(((float) Math.sqrt(dx * dx + dy * dy) - mStart) / (mEnd - mStart));
                float keep = 1f - mStrength * t * t * (3f - 2f * t);
                int c = pixels[y * width + x];
                out[y * width + x] = (c & 0xFF000000)
                        | (Math.round(((c >> 16) & 0xFF) * keep) << 16)
                        | (Math.round(((c >> 8) & 0xFF) * keep) << 8)
                        | Math.round((c & 0xFF) * keep);
            }
        }
        return out;
    }
}
