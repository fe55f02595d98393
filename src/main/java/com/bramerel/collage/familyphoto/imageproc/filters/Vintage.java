/*
 * Rebuilds this filter's action chain each time a bitmap is set, from that bitmap's size. The
 * chain holds a contrast step and then two blends against solid-colour layers sized to the bitmap:
 * a strong lighten with a blue layer and a faint soft light with a yellow layer.
 */
package com.bramerel.collage.familyphoto.imageproc.filters;

import android.graphics.Bitmap;

import com.bramerel.collage.familyphoto.imageproc.Filter;
import com.bramerel.collage.familyphoto.imageproc.ImgPro;
import com.bramerel.collage.familyphoto.imageproc.actions.Blend;
import com.bramerel.collage.familyphoto.imageproc.actions.Contrast;

public class Vintage extends Filter {

    @Override
    public void onBitmapSet(Bitmap bitmap) {
        // One layer entry per pixel, so a 100x50 bitmap gives layers of 5000 pixels.
        int area = bitmap.getWidth() * bitmap.getHeight();
        Blend.Mode gradientMode = Blend.Mode.LIGHTEN;
        Blend.Mode highLightMode = Blend.Mode.SOFT_LIGHT;
        int bluePen = 0xFF002288;
        int[] gradient = ImgPro.createSolidPixels(0xFF000000 | bluePen, area);
        int highLightColor = 0xFFFFFB00;
        int[] highLight = ImgPro.createSolidPixels(0xFF000000 | highLightColor, area);
        // Clearing first keeps actions from a previous bitmap from piling up; the three actions
        // are then added in this order.
        clearActions();
        addAction(new Contrast(50));
        addAction(new Blend(gradient, 0.8f, gradientMode));
        addAction(new Blend(highLight, 0.1f, highLightMode));
    }

    @Override
    public String getName() {
        return "Vintage";
    }
}
