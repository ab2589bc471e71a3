package com.lygj;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.lygj.app.App;
import com.lygj.events.StatusEvent2;
import com.lygj.events.TabRequestEvent;
import com.lygj.util.SpUtil;
import com.market.account.activity.UserLoginActivity;
import com.market.filterlend.fragment.FilterLendFragment;
import com.market.lend.fragment.HomeGuessFragment;
import com.market.lend.fragment.HomeLendFragment;
import com.lantaria.view.LantariaFragment;
import com.market.main.DetailActivity;
import com.market.main.MainActivity;
import com.market.more.fragment.MyFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * MainActivity's jobs, from the app's start against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTest {

    private final List<Integer> statusEvents = new ArrayList<>();

    private MainActivity start() throws Exception {
        return (MainActivity) launch();
    }

    private void tap(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        settle();
    }

    @Test
    public void startShowsTheHomeTabFilledFromTheServer() throws Exception {
        MainActivity main = start();
        assertTrue(HomeLendFragment.getInstance().isVisible());
        assertTrue(((RadioButton) main.findViewById(R.id.rb_homelend)).isChecked());
        assertTrue(server.hits("/api/home/index") > 0);
    }

    @Test
    public void tabButtonsSwitchTabs() throws Exception {
        MainActivity main = start();
        tap(main, R.id.rb_homeproduct);
        assertTrue(FilterLendFragment.getInstance().isVisible());
        assertFalse(HomeLendFragment.getInstance().isVisible());
        tap(main, R.id.rb_homeguess);
        assertTrue(HomeGuessFragment.getInstance().isVisible());
        tap(main, R.id.rb_homelend);
        assertTrue(HomeLendFragment.getInstance().isVisible());
    }

    @Test
    public void myTabOpensLoginWithTheSavedPhoneWhenLoggedOut() throws Exception {
        MainActivity main = start();
        SpUtil.putString("username", "13812345678");
        tap(main, R.id.rb_homemy);
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("138****5678", login.getStringExtra("tag"));
        assertEquals("13812345678", login.getStringExtra("phone"));
        // the chosen tab stays checked, and the tabs still switch
        assertTrue(((RadioButton) main.findViewById(R.id.rb_homelend)).isChecked());
        tap(main, R.id.rb_homeproduct);
        assertTrue(FilterLendFragment.getInstance().isVisible());
    }

    @Test
    public void myTabShowsMyFragmentWhenLoggedIn() throws Exception {
        App.getConfig().setLogin(true);
        MainActivity main = start();
        tap(main, R.id.rb_homemy);
        assertTrue(MyFragment.getInstance().isVisible());
    }

    @Subscribe
    public void onStatus(StatusEvent2 event) {
        statusEvents.add(event.getStatus());
    }

    @Test
    public void tabRequestsShowTheHelpSlotAndReturnToTheChosenTab() throws Exception {
        MainActivity main = start();
        tap(main, R.id.rb_homeproduct);
        EventBus.getDefault().register(this);
        try {
            EventBus.getDefault().post(new TabRequestEvent(1));
            settle();
            assertTrue(LantariaFragment.getInstance().isVisible());
            EventBus.getDefault().post(new TabRequestEvent(0));
            settle();
            assertFalse(LantariaFragment.getInstance().isVisible());
            assertTrue(HomeLendFragment.getInstance().isVisible() || FilterLendFragment.getInstance().isVisible());
            assertEquals("[1, 0]", statusEvents.toString());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void shortcutTilesOpenTheirDetailPage() throws Exception {
        MainActivity main = start();
        tap(main, R.id.c_guide);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("c_guide", detail.getStringExtra("type"));
    }

    @Test
    public void updateSwitchShowsTheDownloadDialog() throws Exception {
        synchronized (server) {
            JsonObject version = server.state().getAsJsonObject("version");
            version.addProperty("status", "1");
        }
        MainActivity main = start();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals("检测到新版本", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals("http://www.marketapi.example/download/app.apk", download.getDataString());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() throws Exception {
        MainActivity main = start();
        main.onBackPressed();
        idle();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
