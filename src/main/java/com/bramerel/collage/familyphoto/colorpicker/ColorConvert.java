/*
 * Converts color ints to "#RRGGBB" or "#AARRGGBB" strings and parses such strings back into ints.
 */
package com.bramerel.collage.familyphoto.colorpicker;

import android.graphics.Color;

public class ColorConvert {
    /**
     * Alpha is dropped; 0xFF102030 gives "#102030".
     */
    public static String convertToRGB(int color) {
        String r, g, b;
        r = Integer.toHexString(Color.red(color));
        g = Integer.toHexString(Color.green(color));
        b = Integer.toHexString(Color.blue(color));
        // toHexString gives a single digit below 16, so 10 becomes "a" and is padded to "0a"; the
        // int 0 concatenated with a String yields "0".
        if (r.length() == 1) {
            r = 0 + r;
        }
        if (g.length() == 1) {
            g = 0 + g;
        }
        if (b.length() == 1) {
            b = 0 + b;
        }
        return "#" + r + g + b;
    }
    
    /**
     * 在RGB模型的基础上添加了alpha通道，各分量用两位16进制表示，即#AARRGGBB 的形式
     * 
     * @param color 颜色
     * @return ARGB值。
     */
    public static String convertToARGB(int color) {
        String a, r, g, b;
        a = Integer.toHexString(Color.alpha(color));
        r = Integer.toHexString(Color.red(color));
        g = Integer.toHexString(Color.green(color));
        b = Integer.toHexString(Color.blue(color));
        if (a.length() == 1) {
            a = 0 + a;
        }
        if (r.length() == 1) {
            r = 0 + r;
        }
        if (g.length() == 1) {
            g = 0 + g;
        }
        if (b.length() == 1) {
            b = 0 + b;
        }
        return "#" + a + r + g + b;
    }
    
    /**
     * 将16进制颜色字符串（如#AARRGGBB，可省略#）转成colorInt。
     * 
     * @param argbColor 颜色字符串
     * @return colorInt
     */
    public static int convertToColorInt(String argbColor) {
        // Only adds the prefix; Color.parseColor throws IllegalArgumentException on text that is
        // not a valid hex color, and a null argument fails at startsWith.
        if (!argbColor.startsWith("#")) {
            argbColor = "#" + argbColor;
        }
        return Color.parseColor(argbColor);
    }
}
