package com.bramerel.collage.familyphoto.other;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values kept in a named SharedPreferences file.
 */
public class StoreUtil {

    /** Returns null when the key was never saved. */
    public static String get(Context context, String fileName, String key) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sp.getString(key, null);
    }

    public static void save(Context context, String fileName, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.apply();
    }
}
