/*
 * Keeps one private SharedPreferences store in static fields and exposes typed reads and writes
 * through a singleton. init must run before getInstance, which returns null until then, and every
 * getter and setter uses the store that init sets.
 */
package com.bramerel.collage.familyphoto.drawingview;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceManager {
    private static PreferenceManager mManager;
    private static SharedPreferences mShare;
    private static final String PREF_NAME = "preference_application_drawing";

    public static PreferenceManager getInstance() {
        return mManager;
    }

    /**
     * Each call replaces both the instance and the store.
     */
    public static void init(Context context) {
        mManager = new PreferenceManager();
        mShare = context.getApplicationContext().getSharedPreferences(
                PREF_NAME, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(final String key) {
        // A missing key reads as true, while the other getters fall back to 0 or an empty string.
        return mShare.getBoolean(key, true);
    }

    public int getInt(final String key) {
        return mShare.getInt(key, 0);
    }

    public long getLong(final String key) {
        return mShare.getLong(key, 0);
    }

    public String getString(final String key) {
        return mShare.getString(key, "");
    }

    public void putBoolean(final String key, boolean value) {
        // apply returns without reporting a result and finishes the disk write in the background.
        mShare.edit().putBoolean(key, value).apply();
    }

    public void putInt(final String key, int value) {
        mShare.edit().putInt(key, value).apply();
    }

    public void putLong(final String key, long value) {
        mShare.edit().putLong(key, value).apply();
    }

    public void putString(final String key, String value) {
        mShare.edit().putString(key, value).apply();
    }

}
