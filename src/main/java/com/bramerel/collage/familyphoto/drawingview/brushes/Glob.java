package com.bramerel.collage.familyphoto.drawingview.brushes;

public class Glob {
    public static float brushSize;
    public static String savedImage;
    public static String savedPath;
    /**
     * -16777216 is 0xFF000000, fully opaque black in ARGB.
     */
    public static int shadowColor = -16777216;
    public static int sizeInPercentage;
}
