/*
 * Builds hue-rotation color matrices, either folded into a caller's ColorMatrix or wrapped in a
 * new ColorMatrixColorFilter.
 */
package com.bramerel.collage.familyphoto.colorpicker;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

public class ColorFilterGenerator {
    
    /**
     * 将value限制在[-limit, limit]范围内
     */
    protected static float cleanValue(float value, float limit) {
        return Math.min(limit, Math.max(-limit, value));
    }
    
    /**
     * 色调调整
     */
    public static void adjustHue(ColorMatrix cm, float value) {
        // Degrees are clamped to plus or minus 180, so 270 acts as 180.
        value = cleanValue(value, 180f);
        // Example: 90 gives π/2, so cos 0 and sin 1.
        float radians = value / 180f * (float) Math.PI;
        // Zero rotation leaves cm unchanged.
        if (radians != 0) {
            float cosVal = (float) Math.cos(radians);
            float sinVal = (float) Math.sin(radians);
            float lumR = 0.213f;
            float lumG = 0.715f;
            float lumB = 0.072f;
            // With cos 1 and sin 0 each row reduces to the identity; the first row becomes 0.213 +
            // 0.787 = 1, then 0 and 0.
            float[] mat = new float[] {
                    lumR + cosVal * (1 - lumR) + sinVal * (-lumR), lumG + cosVal * (-lumG)
                            + sinVal * (-lumG), lumB + cosVal * (-lumB) + sinVal * (1 - lumB), 0, 0,
                    lumR + cosVal * (-lumR) + sinVal * (0.143f), lumG + cosVal * (1 - lumG)
                            + sinVal * (0.140f), lumB + cosVal * (-lumB) + sinVal * (-0.283f), 0, 0,
                    lumR + cosVal * (-lumR) + sinVal * (-(1 - lumR)), lumG + cosVal * (-lumG)
                            + sinVal * (lumG), lumB + cosVal * (1 - lumB) + sinVal * (lumB), 0, 0,
                    0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 0f, 1f};
            // postConcat applies the hue rotation after any transform already in cm.
            cm.postConcat(new ColorMatrix(mat));
        }
    }
    
    /**
     * 色调调整
     */
    public static ColorFilter adjustHue(float value) {
        // Starts from an identity matrix, so only the hue rotation ends up in the filter.
        ColorMatrix cm = new ColorMatrix();
        adjustHue(cm, value);
        return new ColorMatrixColorFilter(cm);
    }
    
}
