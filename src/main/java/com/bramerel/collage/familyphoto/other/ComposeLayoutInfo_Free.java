package com.bramerel.collage.familyphoto.other;

import android.graphics.PointF;

/**
 * Where one photo of a free collage starts: its centre on a 306-unit wide canvas, its rotation in
 * radians and its width as a fraction of half the canvas.
 */
public class ComposeLayoutInfo_Free {
    public PointF position;
    public float rotateRadians;
    public float scale;

    public ComposeLayoutInfo_Free(float x, float y, float rotateRadians, float scale) {
        this.position = new PointF(x, y);
        this.rotateRadians = rotateRadians;
        this.scale = scale;
    }
}
