/*
 * Circle of radius size / 2 around the origin, filling the size-by-size box.
 */
package com.bramerel.collage.familyphoto.drawingview.Calc;

import android.graphics.Path;

public class CalcCircle implements ICalcShape {

    @Override
    public Path calcShape(int size) {
        Path path = new Path();
        path.addCircle(0, 0, size / 2f, Path.Direction.CW);
        return path;
    }
}
