package com.bramerel.collage.familyphoto.drawingview.Calc;

import android.graphics.Path;

/**
 * A stamp outline for path-dash brushes: size is the side of its bounding box, centred on (0,0).
 */
public interface ICalcShape {
    Path calcShape(int size);
}
