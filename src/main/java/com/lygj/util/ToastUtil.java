/*
 * Each toast is posted to the main looper, so worker threads can call these methods too.
 */
package com.lygj.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.lygj.app.App;

/**
 * Toasts, safe to call from any thread.
 */
public class ToastUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void show(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(final String msg, final int duration) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                // The application context is used, so showing a toast does not depend on any
                // screen still being open.
                Toast.makeText(App.getContext(), msg, duration).show();
            }
        });
    }
}
