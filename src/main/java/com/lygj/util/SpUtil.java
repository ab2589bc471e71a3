/*
 * Reads and writes single values in the app-private preferences file "lygj", fetching it through
 * the application context on every call.
 */
package com.lygj.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.lygj.app.App;

/**
 * The app's SharedPreferences.
 */
public class SpUtil {

    private static SharedPreferences sp() {
        return App.getContext().getSharedPreferences("lygj", Context.MODE_PRIVATE);
    }

    /**
     * Returns null when no value is stored under the key.
     */
    public static String getString(String key) {
        return sp().getString(key, null);
    }

    public static void putString(String key, String value) {
        // apply() writes to disk in the background, while the next read already sees the new
        // value.
        sp().edit().putString(key, value).apply();
    }

    /**
     * -1 when nothing is stored under the key.
     */
    public static long getLong(String key) {
        return sp().getLong(key, -1);
    }

    public static void putLong(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    /**
     * 0 when nothing is stored under the key.
     */
    public static int getInt(String key) {
        return sp().getInt(key, 0);
    }

    public static void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }
}
