package com.bramerel.collage.familyphoto.other;

/**
 * Same store as {@link StoreUtil}, under the name SysConfig uses.
 */
public class PreferencesUtil extends StoreUtil {
}
