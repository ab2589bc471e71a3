/*
 * Writes debug and error lines under one tag. A null message is logged as "null".
 */
package com.lygj.util;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "lygj";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
