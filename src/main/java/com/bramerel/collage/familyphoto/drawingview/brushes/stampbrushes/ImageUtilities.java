/*
 * Static bitmap helpers for stamp brushes. rotateAndFrame returns a blank bitmap sized to hold a
 * padded source at a random tilt. scaleAndFrame fits a source into a box and outlines it with the
 * shared white 3 px stroke paint set up in the static block.
 */
package com.bramerel.collage.familyphoto.drawingview.brushes.stampbrushes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

final class ImageUtilities {

    private static final Random sRandom = new Random();
    private static final float ROTATION_ANGLE_MIN = 2.5f;
    private static final float ROTATION_ANGLE_EXTRA = 5.5f;
    private static final Paint sPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private static final float PHOTO_BORDER_WIDTH = 3.0f;
    private static final int PHOTO_BORDER_COLOR = Color.WHITE;
    private static final Paint sStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);


    static {
        sStrokePaint.setStrokeWidth(PHOTO_BORDER_WIDTH);
        sStrokePaint.setStyle(Paint.Style.STROKE);
        sStrokePaint.setColor(PHOTO_BORDER_COLOR);
    }


    /**
     * Creates an empty bitmap large enough to hold the padded source rotated by a random angle
     * between ROTATION_ANGLE_MIN and ROTATION_ANGLE_MIN + ROTATION_ANGLE_EXTRA degrees, in either
     * direction.
     *
     * @param source The bitmap whose size is used.
     * @return The new, empty bitmap.
     */
    public static Bitmap rotateAndFrame(Bitmap source) {
        // Picks either tilt direction with even odds.
        final boolean neg = sRandom.nextFloat() >= 0.5f;
        // Gives a magnitude from 2.5 up to, but not including, 8 degrees.
        final float extra = ROTATION_ANGLE_MIN + sRandom.nextFloat() * ROTATION_ANGLE_EXTRA;
        final double angle = Math.toRadians(neg ? extra : -extra);

        final int w = source.getWidth();
        final int h = source.getHeight();
        // Absolute values keep the bounding-box sums positive for either tilt direction.
        final double cosA = Math.abs(Math.cos(angle));
        final double sinA = Math.abs(Math.sin(angle));
        final float BORDER = 3.0f;
        final float PAD = BORDER + 3.0f;
        final int paddedW = (int) (w + PAD);
        final int paddedH = (int) (h + PAD);
        // Bounding box of the rotated padded rectangle. For example, 100x50 at 5 degrees pads to
        // 106x56, giving 106·0.9962 + 56·0.0872 ≈ 110 wide and 65 high.
        final int newW = (int) (paddedW * cosA + paddedH * sinA);
        final int newH = (int) (paddedW * sinA + paddedH * cosA);

        return Bitmap.createBitmap(newW, newH, Bitmap.Config.ARGB_8888);
    }

    static Bitmap scaleAndFrame(Bitmap source, int maxWidth, int maxHeight) {
        final int width = source.getWidth();
        final int height = source.getHeight();
        // The smaller ratio keeps the aspect ratio and fits both limits. For example, 400x200 into
        // 100x100 gives a scale of 0.25, so the result is 100x50.
        final float scale = Math.min(maxWidth / (float) width, maxHeight / (float) height);
        final int w = (int) (width * scale);
        final int h = (int) (height * scale);

        final Bitmap scaled = Bitmap.createScaledBitmap(source, w, h, true);
        final Canvas canvas = new Canvas(scaled);

        final Paint paint = sStrokePaint;
        // The shared paint's anti-aliasing is off only for this rectangle and is restored
        // afterwards.
        paint.setAntiAlias(false);
        // The outline starts one pixel in and ends at w-2 and h-2.
        canvas.drawRect(1.0f, 1.0f, w - 1 - 1, h - 1 - 1, paint);
        paint.setAntiAlias(true);

        return scaled;
    }

}
