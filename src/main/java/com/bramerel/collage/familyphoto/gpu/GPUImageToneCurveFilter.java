package com.bramerel.collage.familyphoto.gpu;

/**
 * Maps each colour channel through its own curve. A curve is given as control points
 * {x0, y0, x1, y1, ...} on 0..255 with rising x, joined by straight lines; values outside the
 * first and last x take the end points' y.
 */
public class GPUImageToneCurveFilter extends GPUImageFilter {
    private final int[] mRed;
    private final int[] mGreen;
    private final int[] mBlue;

    public GPUImageToneCurveFilter(int[] red, int[] green, int[] blue) {
        mRed = table(red);
        mGreen = table(green);
        mBlue = table(blue);
    }

    private static int[] table(int[] points) {
        int[] table = new int[256];
        for (int x = 0; x < 256; x++) {
            int y;
            if (x <= points[0]) {
                y = points[1];
            } else if (x >= points[points.length - 2]) {
                y = points[points.length - 1];
            } else {
                int i = 2;
                while (points[i] < x) {
                    i += 2;
                }
                float t = (x - points[i - 2]) / (float) (points[i] - points[i - 2]);
                y = Math.round(points[i - 1] + t * (points[i + 1] - points[i - 1]));
            }
            table[x] = Math.max(0, Math.min(255, y));
        }
        return table;
    }

    @Override
    protected int filterPixel(int argb) {
        return (argb & 0xFF000000) | (mRed[(argb >> 16) & 0xFF] << 16)
                | (mGreen[(argb >> 8) & 0xFF] << 8) | mBlue[argb & 0xFF];
    }
}
