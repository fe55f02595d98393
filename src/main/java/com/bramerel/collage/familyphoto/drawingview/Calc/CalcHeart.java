/*
 * Heart with its tip at (0, h) and its notch at (0, −0.45 h); two mirrored cubic curves form the
 * lobes, with y growing downward.
 */
package com.bramerel.collage.familyphoto.drawingview.Calc;

import android.graphics.Path;

public class CalcHeart implements ICalcShape {

    @Override
    public Path calcShape(int size) {
        float h = size / 2f;
        Path path = new Path();
        path.moveTo(0, h);
        path.cubicTo(-h * 1.4f, -h * 0.1f, -h * 0.6f, -h * 1.1f, 0, -h * 0.45f);
        path.cubicTo(h * 0.6f, -h * 1.1f, h * 1.4f, -h * 0.1f, 0, h);
        path.close();
        return path;
    }
}
