package com.bramerel.collage.familyphoto.other;

/**
 * Where SaveToSD puts an image. PICTURESAPPDIR is the app's own folder on external storage,
 * named after the app, which "My Creations" lists.
 */
public enum SaveDIR {
    PICTURESAPPDIR
}
