/*
 * Apex at top centre (0, −h) and base corners at (±h, h), so the triangle fills the size-by-size
 * box.
 */
package com.bramerel.collage.familyphoto.drawingview.Calc;

import android.graphics.Path;

public class CalcTriangle implements ICalcShape {

    @Override
    public Path calcShape(int size) {
        float h = size / 2f;
        Path path = new Path();
        path.moveTo(0, -h);
        path.lineTo(h, h);
        path.lineTo(-h, h);
        path.close();
        return path;
    }
}
