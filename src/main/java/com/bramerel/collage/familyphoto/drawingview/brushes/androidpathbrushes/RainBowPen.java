/*
 * Path brush that paints with a five-colour gradient shader, which replaces the colour passed in
 * so that only that colour's alpha still applies.
 */
package com.bramerel.collage.familyphoto.drawingview.brushes.androidpathbrushes;

import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;

public class RainBowPen extends PathBrush {

    public RainBowPen(int widthDrawingView, int heightDrawingView) {
        super(widthDrawingView, heightDrawingView);
    }

    private int[] getRainbowColors() {
        return new int[]{0xFFFF0000,
                0xFFFFFF00,
                0xFF00FF00,
                0xFF0000FF,
                0xFFFF00FF
        };
    }

    @Override
    public void setColor(int color) {
        mPaint.setColor(color);
        // The gradient spans 50 px, and MIRROR reflects it beyond that, so the bands repeat every
        // 100 px along the gradient axis.
        Shader gradient = new LinearGradient(0, 0, 0, 50, getRainbowColors(), null, Shader.TileMode.MIRROR);
        Matrix matrix1 = new Matrix();
        // A new random angle from 0 to 360 degrees is picked on each setColor call, so the stripe
        // direction changes whenever the colour is set.
        matrix1.setRotate((float) (Math.random() * 360f));
        gradient.setLocalMatrix(matrix1);
        mPaint.setShader(gradient);

    }
    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setShadowColor(float dx, float dy, float shadowRadius, int shadowColor) {

    }
}
