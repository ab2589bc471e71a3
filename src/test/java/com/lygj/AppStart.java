package com.lygj;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a user would, as a fresh install: the stub server runs and the app is pointed at
 * it, the launcher activity is created through App (and followed to the guide it hands over to on a
 * first start), and the texts the first screen shows are printed top to bottom (those below the fold
 * of a scrolling screen included).
 * Run with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start();
        try {
            Activity activity = launch();
            System.out.println("== " + activity.getClass().getName() + " against " + server.url());
            for (String text : visibleTexts(activity.getWindow().getDecorView())) {
                System.out.println(text);
            }
        } finally {
            server.stop();
        }
    }

    /**
     * Creates the launcher activity, then lets the app's network work finish and the main thread catch up.
     * A launcher that hands over at once (to the guide, on a first start) is followed to the screen it
     * started.
     */
    static Activity launch() throws Exception {
        Intent launch = launchIntent();
        while (true) {
            Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
            settle();
            launch = activity.isFinishing() ? shadowOf(activity).getNextStartedActivity() : null;
            if (launch == null) {
                return activity;
            }
        }
    }

    static Intent launchIntent() {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    /**
     * Runs the main looper until the app's worker threads have answered.
     */
    static void settle() throws InterruptedException {
        // done when nothing has come to the main thread for 400 ms (the stub server answers in a few)
        for (int quiet = 0, i = 0; quiet < 8 && i < 100; i++) {
            Thread.sleep(50);
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                quiet++;
            } else {
                shadowOf(Looper.getMainLooper()).idle();
                quiet = 0;
            }
        }
    }

    /**
     * The texts of the shown text views, ordered by their place on the screen.
     */
    static List<String> visibleTexts(View root) {
        List<TextView> views = new ArrayList<>();
        collect(root, views);
        final int[] a = new int[2];
        final int[] b = new int[2];
        Collections.sort(views, new Comparator<TextView>() {
            @Override
            public int compare(TextView x, TextView y) {
                x.getLocationOnScreen(a);
                y.getLocationOnScreen(b);
                return a[1] != b[1] ? Integer.compare(a[1], b[1]) : Integer.compare(a[0], b[0]);
            }
        });
        List<String> texts = new ArrayList<>();
        for (TextView view : views) {
            texts.add(view.getText().toString());
        }
        return texts;
    }

    private static void collect(View view, List<TextView> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
