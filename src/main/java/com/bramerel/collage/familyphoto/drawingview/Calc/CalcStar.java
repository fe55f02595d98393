/*
 * Traces ten vertices that alternate between the outer and inner radius, 36 degrees apart.
 */
package com.bramerel.collage.familyphoto.drawingview.Calc;

import android.graphics.Path;

/**
 * Five-pointed star: points on the outer radius, notches at 0.4 of it.
 */
public class CalcStar implements ICalcShape {

    @Override
    public Path calcShape(int size) {
        float outer = size / 2f;
        float inner = outer * 0.4f;
        Path path = new Path();
        for (int i = 0; i < 10; i++) {
            float r = i % 2 == 0 ? outer : inner;
            // Starting at −90 degrees puts the first point straight up, because canvas y grows
            // downward; size 100 puts vertex 0 at (0, −50) and vertex 1 at radius 20.
            double a = Math.PI * i / 5 - Math.PI / 2;
            float x = (float) (r * Math.cos(a));
            float y = (float) (r * Math.sin(a));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        return path;
    }
}
