/*
 * Starts MainActivity through AppTest as a returning user against the stub server, then checks tab
 * switching, the login gate on the my tab, tab requests posted on EventBus, logout and login
 * through settings, the first-start guide, shortcut tiles, the update dialog and leaving with
 * back. Each tap is followed by a settle, so that server answers and posted events reach the
 * screen before any assert. Fragments are read through their static getInstance, which AppTest
 * clears after each test. One test registers this instance on EventBus to record the
 * TabStatusEvent replies.
 */
package com.lygj;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.lygj.app.App;
import com.lygj.events.TabRequestEvent;
import com.lygj.events.TabStatusEvent;
import com.lygj.util.SpUtil;
import com.market.account.AccountTest;
import com.market.account.activity.UserLoginActivity;
import com.market.filterlend.fragment.FilterLendFragment;
import com.market.lend.fragment.HomeGuessFragment;
import com.market.lend.fragment.HomeLendFragment;
import com.lantaria.view.LantariaFragment;
import com.market.main.DetailActivity;
import com.market.main.GuideActivity;
import com.market.main.MainActivity;
import com.market.more.activity.MoreSettingActivity;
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * MainActivity's jobs, from the app's start against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTest {

    /**
     * Filled by onStatus, only while the tab request test has this instance registered.
     */
    private final List<Integer> statusEvents = new ArrayList<>();

    /**
     * launch stores FirstLogin as -1, so the launcher itself is MainActivity and the cast holds.
     */
    private MainActivity start() throws Exception {
        return (MainActivity) launch();
    }

    /**
     * Settles after the click so the requests and events it started are answered before the caller
     * asserts.
     */
    private void tap(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        settle();
    }

    @Test
    public void startShowsTheHomeTabFilledFromTheServer() throws Exception {
        MainActivity main = start();
        assertTrue(HomeLendFragment.getInstance().isVisible());
        assertTrue(((RadioButton) main.findViewById(R.id.rb_homelend)).isChecked());
        // A hit count shows that the home tab's data was requested from the stub server, not just
        // laid out.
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
        // The phone is stored after start and before the tap, so the login intent below shows it
        // was read when the tab was chosen.
        SpUtil.putString("username", "13812345678");
        tap(main, R.id.rb_homemy);
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());
        // The tag extra carries the masked form and the phone extra carries the full number.
        assertEquals("138****5678", login.getStringExtra("tag"));
        assertEquals("13812345678", login.getStringExtra("phone"));
        // the chosen tab stays checked, and the tabs still switch
        assertTrue(((RadioButton) main.findViewById(R.id.rb_homelend)).isChecked());
        // a return to the chosen tab keeps it, with no account shown and no second login
        EventBus.getDefault().post(new TabRequestEvent(0));
        settle();
        assertTrue(HomeLendFragment.getInstance().isVisible());
        // getNextStartedActivity removes the intent it returns, so null here means the request
        // started no second login screen.
        assertNull(shadowOf(main).getNextStartedActivity());
        tap(main, R.id.rb_homeproduct);
        assertTrue(FilterLendFragment.getInstance().isVisible());
    }

    @Test
    public void myTabShowsMyFragmentWhenLoggedIn() throws Exception {
        // The login flag is set before start, so the my tab opens MyFragment and not the login
        // screen.
        App.getConfig().setLogin(true);
        MainActivity main = start();
        tap(main, R.id.rb_homemy);
        assertTrue(MyFragment.getInstance().isVisible());
    }

    @Subscribe
    public void onStatus(TabStatusEvent event) {
        statusEvents.add(event.getStatus());
    }

    @Test
    public void tabRequestsShowTheHelpSlotAndReturnToTheChosenTab() throws Exception {
        MainActivity main = start();
        tap(main, R.id.rb_homeproduct);
        EventBus.getDefault().register(this);
        try {
            // Request 1 shows LantariaFragment over the product tab chosen above; request 0 then
            // brings that tab back.
            EventBus.getDefault().post(new TabRequestEvent(1));
            settle();
            assertTrue(LantariaFragment.getInstance().isVisible());
            EventBus.getDefault().post(new TabRequestEvent(0));
            settle();
            assertFalse(LantariaFragment.getInstance().isVisible());
            // the tab the user chose comes back, its button checked
            assertTrue(FilterLendFragment.getInstance().isVisible());
            assertTrue(((RadioButton) main.findViewById(R.id.rb_homeproduct)).isChecked());
            // Each request is answered by a status event with the same number, in the order the
            // requests were posted.
            assertEquals("[1, 0]", statusEvents.toString());
        } finally {
            // Unregisters in finally so that a failed assert does not leave this instance on the
            // default bus for later tests.
            EventBus.getDefault().unregister(this);
        }
    }

    /** A tap a person makes, with what it asks the server answered; the screen it started, or null. */
    private static Intent press(Activity activity, int id) throws Exception {
        AccountTest.click(activity, id);
        // The intent is removed from the shadow when read, so each press sees only what its own
        // tap started.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The app started logged in as 13800138000, on the my tab. */
    private MainActivity onMyTab() throws Exception {
        // Logged in with a stored username, the my tab shows MyFragment, and the assert below
        // checks that it masks that number.
        App.getConfig().setLogin(true);
        SpUtil.putString("username", "13800138000");
        MainActivity main = start();
        press(main, R.id.rb_homemy);
        assertEquals("138****8000", AccountTest.text(main, R.id.tv_userName));
        return main;
    }

    @Test
    public void logoutShowsTheHomeTabAndNoLoginScreen() throws Exception {
        MainActivity main = onMyTab();
        // The settings press returns the intent it started, and start builds that screen from it.
        MoreSettingActivity settings = start(press(main, R.id.rl_more_setting));
        // nothing is started: no login screen comes up over the home tab
        assertNull(press(settings, R.id.tv_btnLogout));
        // The toast, the cleared flag and the checked home button together show that logout went
        // back to the home tab.
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        assertFalse(App.getConfig().isLogin());
        assertTrue(HomeLendFragment.getInstance().isVisible());
        assertTrue(((RadioButton) main.findViewById(R.id.rb_homelend)).isChecked());
    }

    @Test
    public void afterALoginTheMyTabShowsTheUserWhoLoggedIn() throws Exception {
        MainActivity main = onMyTab();
        // Logs out first so that the next tap on the my tab starts the login screen instead of
        // showing the account.
        press(start(press(main, R.id.rl_more_setting)), R.id.tv_btnLogout);
        UserLoginActivity login = start(press(main, R.id.rb_homemy));
        AccountTest.type(login, R.id.user_phone, "15977770001");
        press(login, R.id.tv_sendverification);
        AccountTest.type(login, R.id.et_verification, AccountTest.code(server, "15977770001"));
        press(login, R.id.tv_login);
        // The login screen closed itself after a successful login.
        assertTrue(login.isFinishing());
        press(main, R.id.rb_homemy);
        assertTrue(MyFragment.getInstance().isVisible());
        // The new number shows masked as 159****0001 in place of the earlier 138****8000, so the
        // fragment shows the new user.
        assertEquals("159****0001", AccountTest.text(main, R.id.tv_userName));
    }

    @Test
    public void homeEntriesShowTheProductTabWithItsButtonChecked() throws Exception {
        MainActivity main = start();
        // Each entry is pressed from the home tab, with a return to it between entries, so no
        // entry relies on the product tab already being shown.
        for (int entry : new int[]{R.id.entry_1, R.id.entry_2, R.id.entry_5}) {
            press(main, entry);
            assertTrue(FilterLendFragment.getInstance().isVisible());
            assertTrue(((RadioButton) main.findViewById(R.id.rb_homeproduct)).isChecked());
            press(main, R.id.rb_homelend);
            assertTrue(HomeLendFragment.getInstance().isVisible());
        }
    }

    @Test
    public void aFirstStartShowsTheGuideThenOneMainActivity() throws Exception {
        // a fresh install: "FirstLogin" unset
        Activity launcher = start(AppStart.launchIntent());
        // This test does not call launch, so FirstLogin is unset and the launcher hands over to
        // the guide and finishes.
        assertTrue(launcher.isFinishing());
        GuideActivity guide = start(shadowOf(launcher).getNextStartedActivity());
        ((ViewPager) guide.findViewById(R.id.viewpager)).setCurrentItem(3, false);
        // Runs the page change before the press, so the image pressed belongs to the page at index
        // 3.
        idle();
        Intent left = press(guide, R.id.iv_img);
        assertTrue(guide.isFinishing());
        MainActivity main = start(left);
        assertFalse(main.isFinishing());
        assertTrue(HomeLendFragment.getInstance().isVisible());
        assertNull(shadowOf(main).getNextStartedActivity());
        // The guide started exactly one MainActivity, which started nothing further, and the
        // static instance points to it.
        assertSame(main, MainActivity.instance);
        // a later start goes straight to MainActivity
        Activity later = start(AppStart.launchIntent());
        // The guide run stored FirstLogin, so a new launch stays on its own screen and starts
        // nothing.
        assertFalse(later.isFinishing());
        assertNull(shadowOf(later).getNextStartedActivity());
    }

    @Test
    public void shortcutTilesOpenTheirDetailPage() throws Exception {
        MainActivity main = start();
        tap(main, R.id.c_guide);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // The type extra carries the tile's id name.
        assertEquals("c_guide", detail.getStringExtra("type"));
    }

    @Test
    public void updateSwitchShowsTheDownloadDialog() throws Exception {
        // A version status of "1" makes the server report an update; the change is made while
        // holding the server's lock, which the next test uses to hold back answers.
        synchronized (server) {
            JsonObject version = server.state().getAsJsonObject("version");
            version.addProperty("status", "1");
        }
        MainActivity main = start();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals("检测到新版本", shadowOf(dialog).getTitle().toString());
        // The positive button starts a view intent whose data is the download URL from the server
        // state.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals("http://www.marketapi.example/download/app.apk", download.getDataString());
    }

    @Test
    public void anUpdateAnsweredAfterTheScreenClosedShowsNoDialog() throws Exception {
        synchronized (server) {
            // the server answers once the screen is closed
            server.state().getAsJsonObject("version").addProperty("status", "1");
            // start returns with the version request still waiting on the lock, and finish closes
            // the screen before the lock is released.
            start().finish();
        }
        // Settling after the lock is released delivers the late answer to a closed screen, which
        // must show no dialog.
        settle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() throws Exception {
        MainActivity main = start();
        // The first back press only shows the hint toast; a second press with the clock unchanged
        // finishes the screen.
        main.onBackPressed();
        idle();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
