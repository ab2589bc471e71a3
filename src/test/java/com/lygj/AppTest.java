package com.lygj;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.lygj.util.ClickUtils;
import com.lygj.util.SpUtil;
import com.market.main.FragmentFactory;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the stub server runs and the app is pointed at it; screens started here
 * are closed after each test, as Android would close them.
 */
public abstract class AppTest {

    protected StubServer server;
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        // the debounce keeps the last click time in a static field; a new test's clock starts again
        Field last = ClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, Long.MIN_VALUE / 2);
    }

    @After
    public void stopServer() {
        // the tab fragments are kept in static fields across screens; a new test starts without them
        FragmentFactory.clearFragments();
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    /**
     * Starts the launcher activity as Android does for a returning user (the guide seen: "FirstLogin"
     * is -1, as GuideActivity stores it), and lets the first requests answer.
     */
    protected Activity launch() throws Exception {
        SpUtil.putInt("FirstLogin", -1);
        return start(AppStart.launchIntent());
    }

    /**
     * Starts the activity an intent names, and lets its requests answer.
     */
    protected <T extends Activity> T start(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        started.add(controller);
        settle();
        @SuppressWarnings("unchecked") T activity = (T) controller.get();
        return activity;
    }

    /**
     * Runs the main looper until the app's worker threads have answered.
     */
    protected static void settle() throws InterruptedException {
        AppStart.settle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
