package com.bramerel.collage.familyphoto.drawingview.Calc;

import android.graphics.Path;

/**
 * A thin slanted bar, like the mark of a flat nib held at 45 degrees.
 */
public class CalcBrushLine implements ICalcShape {

    @Override
    public Path calcShape(int size) {
        float h = size / 2f;
        float t = Math.max(1f, size / 10f);
        Path path = new Path();
        path.moveTo(-h, h - t);
        path.lineTo(h - t, -h);
        path.lineTo(h, -h + t);
        path.lineTo(-h + t, h);
        path.close();
        return path;
    }
}
