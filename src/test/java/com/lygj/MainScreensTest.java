/*
 * Drives the screens reached from the home screen under Robolectric. Each test starts an activity
 * with an explicit intent through the inherited start helper, then inspects its views, its shadows
 * and the next activity it started. The two guide tests share swipePastTheLastPage, which calls
 * ViewPager's internal dispatch methods to act out a drag at the last page. The server picker test
 * uses the stub server's URL from the base class and the HttpUtil.SERVER_SETTING system property,
 * which a fresh AppConfig is expected to restore from the saved choice.
 */
package com.lygj;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lygj.app.App;
import com.lygj.config.AppConfig;
import com.lygj.util.HttpUtil;
import com.lygj.util.SpUtil;
import com.market.main.DetailActivity;
import com.market.main.GuideActivity;
import com.market.main.MainActivity;
import com.market.main.UrlSelectorActivity;
import com.market.main.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screens around MainActivity: the shortcut tiles' detail page, the guide, the server picker and
 * the web page.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreensTest extends AppTest {

    /**
     * Builds an explicit intent on the Robolectric application context; callers chain their extras
     * onto it with putExtra.
     */
    private static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    @Test
    public void detailShowsTheTilesPictureAndCloses() throws Exception {
        // The "type" extra picks the detail picture; "c_guide" is expected to map to icon_splash3.
        DetailActivity detail = start(intent(DetailActivity.class).putExtra("type", "c_guide"));
        ImageView image = (ImageView) detail.findViewById(R.id.image_detail);
        // getCreatedFromResId reports the resource id the drawable was inflated from, so this pins
        // the exact picture rather than its pixels.
        assertEquals(R.mipmap.icon_splash3, shadowOf(image.getDrawable()).getCreatedFromResId());
        detail.findViewById(R.id.last).performClick();
        assertTrue(detail.isFinishing());
    }

    /**
     * Acts out a drag past the last page by calling the pager's non-public dispatch methods by
     * reflection, so the guide's listeners see a drag state and then a scroll at page 3 with zero
     * offset.
     */
    private static void swipePastTheLastPage(GuideActivity guide) throws Exception {
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
        // Passing false skips the smooth scroll, so the current item is 3 at once; 3 is the last
        // of the four pages counted by the dots.
        pager.setCurrentItem(3, false);
        Method state = ViewPager.class.getDeclaredMethod("dispatchOnScrollStateChanged", int.class);
        state.setAccessible(true);
        // The state change is dispatched before the scroll callback, in the order a real drag
        // delivers them.
        state.invoke(pager, ViewPager.SCROLL_STATE_DRAGGING);
        Method scrolled = ViewPager.class.getDeclaredMethod("dispatchOnPageScrolled", int.class, float.class, int.class);
        scrolled.setAccessible(true);
        scrolled.invoke(pager, 3, 0f, 0);
    }

    @Test
    public void guidePagesHaveDotsAndASwipePastTheLastOpensTheHome() throws Exception {
        GuideActivity guide = start(intent(GuideActivity.class));
        LinearLayout dots = (LinearLayout) guide.findViewById(R.id.guidelayout);
        // There is one dot per page, four in all, and the first starts disabled: a disabled dot
        // marks the current page.
        assertEquals(4, dots.getChildCount());
        assertFalse(dots.getChildAt(0).isEnabled());
        swipePastTheLastPage(guide);
        // After the swipe, dot 1 is enabled and dot 3 is disabled, so the marker has moved to the
        // last page.
        assertTrue(dots.getChildAt(1).isEnabled());
        assertFalse(dots.getChildAt(3).isEnabled());
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
        // Read with default 0, so the check fails if the guide never wrote FirstLogin to the
        // "lygj" preferences.
        assertEquals(-1, App.getContext().getSharedPreferences("lygj", 0).getInt("FirstLogin", 0));
    }

    @Test
    public void debuggableBuildsLeaveTheGuideForTheServerPicker() throws Exception {
        // Sets FLAG_DEBUGGABLE on the shared application info before the guide starts, so leaving
        // the guide opens the server picker instead of home.
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        GuideActivity guide = start(intent(GuideActivity.class));
        swipePastTheLastPage(guide);
        assertEquals(UrlSelectorActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void serverPickerKeepsAValidAddressAndOpensTheHome() throws Exception {
        UrlSelectorActivity picker = start(intent(UrlSelectorActivity.class));
        EditText address = (EditText) picker.findViewById(R.id.et_server);
        // The address field comes prefilled with the current server, here the stub server's URL.
        assertEquals(server.url(), address.getText().toString());
        // An address without a scheme is refused: a toast asks for the full form and no activity
        // starts.
        address.setText("127.0.0.1:8080");
        picker.findViewById(R.id.btn_confirm).performClick();
        // idle runs the main looper so the toast posted by the click exists before it is read.
        idle();
        assertEquals("请输入服务器地址，如 http://127.0.0.1:8080", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(picker).getNextStartedActivity());

        address.setText(server.url());
        picker.findViewById(R.id.btn_confirm).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
        // the choice is kept: after a restart without the setting, the app talks to it again
        System.clearProperty(HttpUtil.SERVER_SETTING);
        // Constructing a new AppConfig acts as a restart and must put the saved address back into
        // the system property.
        new AppConfig();
        assertEquals(server.url(), System.getProperty(HttpUtil.SERVER_SETTING));
        assertEquals(server.url() + "/api/home/index", HttpUtil.url("http://www.marketapi.example/api/home/index"));
    }

    @Test
    public void webPageLoadsItsUrlShowsItsTitleAndRetriesAfterAnError() throws Exception {
        // The "url" extra is loaded unchanged into the web view.
        WebViewActivity page = start(intent(WebViewActivity.class).putExtra("url", "http://www.marketapi.example/api/home/news"));
        WebView web = (WebView) page.findViewById(R.id.web_view);
        assertEquals("http://www.marketapi.example/api/home/news", shadowOf(web).getLastLoadedUrl());
        // Calls the chrome client as the WebView would on a page title; the screen copies the
        // title into title_text.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "每日速报");
        assertEquals("每日速报", ((TextView) page.findViewById(R.id.title_text)).getText().toString());

        // Calls the client callbacks in the order a failed load delivers them: started, error,
        // finished.
        shadowOf(web).getWebViewClient().onPageStarted(web, "http://www.marketapi.example/api/home/news", null);
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", "http://www.marketapi.example/api/home/news");
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://www.marketapi.example/api/home/news");
        assertEquals(View.VISIBLE, page.findViewById(R.id.rlerror).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.rlcontent).getVisibility());
        // Tapping reload_tv reloads the web view exactly once.
        page.findViewById(R.id.reload_tv).performClick();
        assertEquals(1, shadowOf(web).getReloadInvocations());
    }
}
