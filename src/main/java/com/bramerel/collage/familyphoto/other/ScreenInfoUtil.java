/*
 * Reads the display metrics of the context's resources to give the screen size in pixels or dp,
 * and converts between dp and pixels, rounding to the nearest whole value.
 */
package com.bramerel.collage.familyphoto.other;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size and density conversions.
 */
public class ScreenInfoUtil {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest; at density 2.75, 10 dp gives 27.5 + 0.5,
        // so 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Example: 100 px at density 2.75 is 36.36, plus 0.5, cast to 36 dp.
        return (int) (pxValue / scale + 0.5f);
    }

    /** Screen width in pixels. */
    public static int screenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Screen height in pixels. */
    public static int screenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int screenWidthDp(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Converts the pixel width with the same rounding as px2dip.
        return px2dip(context, dm.widthPixels);
    }

    public static int screenHeightDp(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return px2dip(context, dm.heightPixels);
    }
}
