/*
 * Path brush that, as its constructor and setColor leave it, draws white strokes with a shadow in
 * the chosen colour. A private helper builds rotated shape stamps and a rainbow gradient and
 * spreads them between mPaint and a list of extra paints. The first list entry gets the main stamp
 * effect and is then removed. Every entry that remains gets the gradient shader.
 */
package com.bramerel.collage.familyphoto.drawingview.brushes.androidpathbrushes;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PathDashPathEffect;
import android.graphics.Shader;

import com.bramerel.collage.familyphoto.drawingview.Calc.ICalcShape;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class GlowPen extends PathBrush {
    /**
     * Extra paints the helper configures; entry 0 takes the main stamp effect before it is removed
     * from the list.
     */
    private List<Paint> magicPaint = new ArrayList<>();


    public GlowPen(int widthDrawingView, int heightDrawingView) {
        super(widthDrawingView, heightDrawingView);
        this.mPaint.setAlpha(255);
        mPaint.setColor(Color.WHITE);
    }

    private void drawShape(ICalcShape shape, float baseScale) {

        // Stamp size and step both come from baseScale, so baseScale 2 gives 16 px stamps placed
        // 16 px apart, with a gradient spanning 0 to 80 px.
        float scale = 8f * baseScale;
        PathDashPathEffect.Style style = PathDashPathEffect.Style.ROTATE;
        float step = scale;
        PathDashPathEffect pathDashPathEffect = new PathDashPathEffect(shape.calcShape((int) (scale)), step, 10, style);

        Shader shader = new LinearGradient(0, 0, 0, scale * 5, getRainbowColors(), null, Shader.TileMode.MIRROR);
        Matrix matrix = new Matrix();
        // The 90 degree rotation turns the vertical gradient horizontal.
        matrix.setRotate(90);
        shader.setLocalMatrix(matrix);

        magicPaint.get(0).setPathEffect(pathDashPathEffect);

        Random r = new Random();


        // Each pass replaces mPaint's effect, so only the last pass (i = 4) remains. For baseScale
        // 2 it has phase 4*16+10 = 74, and a random 0.5 gives scale 0.6*16 = 9.6, an advance of 48
        // and a shape size of 9.
        for (int i = 0; i < 5; i++) {
            scale = 0.1f + r.nextFloat();
            scale *= 8 * baseScale;

            mPaint.setPathEffect(new PathDashPathEffect(shape.calcShape((int) scale), scale * 5, i * step + 10, PathDashPathEffect.Style.ROTATE));
        }
        // After the removal, the shader goes to every entry that is left.
        this.magicPaint.remove(0);
        for (int i = 0; i < this.magicPaint.size(); i++) {
            this.magicPaint.get(i).setShader(shader);
        }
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
        // Colour only drives the shadow layer (radius 30, offset 5,5); the stroke itself stays
        // white from the constructor.
        mPaint.setShadowLayer(30, 5f, 5f, color);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setShadowColor(float dx, float dy, float shadowRadius, int shadowColor) {
    }
}
