/*
 * Static mutable fields hold brush size, saved image name and path, shadow colour and a size
 * percentage for app-wide use.
 */
package com.bramerel.collage.familyphoto.drawingview.brushes;

import android.graphics.Color;

public class Glob {
    public static float brushSize;
    public static String savedImage;
    public static String savedPath;
    public static int shadowColor = Color.BLACK;
    public static int sizeInPercentage;
}
