package com.bramerel.collage.familyphoto.util;

import com.bramerel.collage.familyphoto.a_template.model.TemplateModel;
import com.bramerel.collage.familyphoto.other.MediaBucket;

/**
 * Values shared between screens for the length of the process.
 */
public class Constant {
    /** Template picked in the store; read by the photo picker and the editor. */
    public static TemplateModel templateModel;
    /** Folder of the picked template, ending with a separator. */
    public static String templatesPath;
    public static boolean isFrame = false;
    public static boolean isSingle = false;
    /** Index of the selected collage slot. */
    public static int selected;
    /** Path of the last saved image, read by the share screen. */
    public static String path;
    /** Albums found by the last media scan; the pickers list them. */
    public static MediaBucket mediaBucket;
    /** Interstitial counter of the background panel. */
    public static int anIntAds = 0;
}
