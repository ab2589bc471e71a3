/*
 * Robolectric tests that launch MainActivity against the stub server and exercise its home,
 * product, quick-apply and guess tabs. Each test can first reshape the server's JSON state under
 * its lock, then start the app and drive views through helpers that click on an advanced clock,
 * settle requests, lay out lists and read their rows. Started screens are read from MainActivity's
 * intent queue, which start() empties, so assertOpens and next() see only what the test's own taps
 * started. Login is simulated by setting the flag and username and then pausing and resuming
 * MainActivity, which is when a pending product link opens.
 */
package com.market.lend;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lygj.AppTest;
import com.lygj.R;
import com.lygj.app.App;
import com.lygj.util.SpUtil;
import com.market.account.activity.UserLoginActivity;
import com.market.filterlend.fragment.FilterLendFragment;
import com.market.lend.activity.QuickApplyActivity;
import com.market.lend.fragment.HomeGuessFragment;
import com.market.lend.fragment.HomeLendFragment;
import com.market.main.FragmentFactory;
import com.market.main.MainActivity;
import com.market.main.WebViewActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.ApiError;
import stubserver.HomeApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home, product, quick apply and guess tabs, from the app's start against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest extends AppTest {

    /**
     * Tag under which MainActivity's fragment manager holds the activity pop-up.
     */
    private static final String DIALOG = "ActivityFragmentDialog";
    private MainActivity main;

    private MainActivity start() throws Exception {
        // launch comes from AppTest; clearing the queue drops any screens started during launch.
        main = (MainActivity) launch();
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    private JsonObject state(String key) {
        return server.state().getAsJsonObject(key);
    }

    /** A click as a user makes it: later than the last one (the debounce drops clicks within 500 ms). */
    private static void click(View view) throws Exception {
        // One simulated second clears the debounce window, so consecutive test clicks are never
        // dropped.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        idle();
        view.performClick();
        idle();
    }

    /** A tap, and the statistics report it starts (a person's next tap comes later). */
    private static void tapItem(AdapterView<?> list, int position) throws InterruptedException {
        // The row view is built fresh (null convertView) and passed with the position as its id;
        // settle waits for the statistics request the tap sends.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        settle();
    }

    private View home(int id) {
        return HomeLendFragment.getInstance().getView().findViewById(id);
    }

    private View product(int id) {
        return FilterLendFragment.getInstance().getView().findViewById(id);
    }

    private Intent next() {
        // Consumes the next started intent, or returns null when none is left.
        return shadowOf(main).getNextStartedActivity();
    }

    private void assertOpens(String url) {
        Intent intent = next();
        assertNotNull("nothing opened, expected " + url, intent);
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("url"));
    }

    private void assertOpensLogin() {
        assertEquals(UserLoginActivity.class.getName(), next().getComponent().getClassName());
    }

    /** Back from another screen: MainActivity and its shown tab pause and resume. */
    private void returnToMain() throws Exception {
        // Pausing and resuming is what makes MainActivity and its tab act as if the user had come
        // back, for example opening a link held until login.
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(main);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(main);
        settle();
    }

    private void logIn() {
        // Both the username and the login flag are set, as a finished login leaves them.
        SpUtil.putString("username", "13812345678");
        App.getConfig().setLogin(true);
    }

    /** The text of the LoadingLayout state shown ("loading" for its progress), or "" while its content is shown. */
    private static String loadingState(View layout) {
        // Children are checked in order, so a visible TextView (error text) or ProgressBar
        // (loading) that comes first decides the result.
        ViewGroup group = (ViewGroup) layout;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE && child instanceof TextView) {
                return ((TextView) child).getText().toString();
            } else if (child.getVisibility() == View.VISIBLE && child instanceof ProgressBar) {
                return "loading";
            }
        }
        return "";
    }

    private static void reload(View layout) throws Exception {
        ViewGroup group = (ViewGroup) layout;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Clicks every visible TextView child, which is how the layout's error text triggers a
            // reload.
            if (child.getVisibility() == View.VISIBLE && child instanceof TextView) child.performClick();
        }
        settle();
    }

    private static List<String> names(RecyclerView list) {
        // A 10000-pixel height lays out every row; without layout findViewHolderForAdapterPosition
        // returns null and row() would throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) row(list, i).findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    private static View row(RecyclerView list, int position) {
        // Requires the position to have been laid out, as names() or an earlier layout ensures.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> texts(View list, int id) {
        List<String> texts = new ArrayList<>();
        AdapterView<?> view = (AdapterView<?>) list;
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            // Builds each adapter view without a parent, so rows off screen are read too.
            texts.add(((TextView) view.getAdapter().getView(i, null, view).findViewById(id)).getText().toString());
        }
        return texts;
    }

    // ---- the home tab on start

    @Test
    public void startShowsBannersProductsAndNewsAndTheFloatIconBobs() throws Exception {
        synchronized (server) {
            JsonArray banners = state("home").getAsJsonArray("banners");
            // A copy of the first banner is appended, and the pager is expected to count three
            // pages.
            banners.add(banners.get(0).deepCopy());
        }
        start();
        assertTrue(HomeLendFragment.getInstance().isVisible());
        ViewPager banner = (ViewPager) ((Banner) home(R.id.banner)).getChildAt(0);
        assertEquals(3, banner.getAdapter().getCount());
        assertEquals("[速借宝, 信用金, 闪电花, 小白借, 周转通]", texts(home(R.id.hot_grid), R.id.name).toString());
        assertEquals("[信用卡还款日前的三个提醒, 如何看懂贷款的日利率与年利率, 按时还款，积累良好信用记录]",
                texts(home(R.id.news_list), R.id.title).toString());
        // the float icon bobs again each time the tab comes back
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(main);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(main);
        View ivFloat = home(R.id.ivfloat);
        float high = 0;
        // Runs queued main-looper tasks one at a time until four simulated seconds pass, recording
        // the highest translation; the bob peaks at 22 and ends back at 0.
        for (long end = SystemClock.uptimeMillis() + 4000; SystemClock.uptimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            high = Math.max(high, ivFloat.getTranslationY());
        }
        assertEquals(22, high, 0.01);
        assertEquals(0, ivFloat.getTranslationY(), 0.01);
    }

    @Test
    public void withoutServerBannersTheTwoBundledImagesShowAndIgnoreTaps() throws Exception {
        synchronized (server) {
            // An empty server list makes the two bundled images show, and tapping one starts
            // nothing.
            state("home").add("banners", new JsonArray());
        }
        start();
        ViewPager banner = (ViewPager) ((Banner) home(R.id.banner)).getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());
        banner.getChildAt(0).performClick();
        idle();
        assertNull(next());
    }

    // ---- pull to refresh, errors

    @Test
    public void pullToRefreshReloadsFromPageOne() throws Exception {
        start();
        JsonObject news = new JsonObject();
        news.addProperty("title", "新的速报");
        news.addProperty("url", "http://www.loanportal.example/news/4");
        synchronized (server) {
            state("home").getAsJsonArray("news").add(news);
        }
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) home(R.id.refresh);
        // The refresh is triggered by calling onRefresh directly after setting the spinner, as a
        // pull would; the index is requested twice, once on start and once now, and the added item
        // makes four news rows.
        refresh.setRefreshing(true);
        HomeLendFragment.getInstance().onRefresh();
        settle();
        assertEquals(2, server.hits("/api/home/index"));
        assertEquals(4, ((AdapterView<?>) home(R.id.news_list)).getAdapter().getCount());
        // the spinner stops and the loading dialog, shown after the first load, is hidden again
        assertFalse(refresh.isRefreshing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void failedLoadsShowNoNetworkOrTheTextAndReloadRepeatsTheRequest() throws Exception {
        JsonObject homeState;
        synchronized (server) {
            // Without "home" the first load fails and shows the no-network text; the removed
            // object is kept for restoring later.
            homeState = (JsonObject) server.state().remove("home");
        }
        start();
        View loading = home(R.id.loading_layout);
        assertEquals("网络不可用\n点击重新加载", loadingState(loading));
        // A handler that throws ApiError makes the layout show the error's message instead of no
        // network.
        server.on("/api/home/index", r -> {
            throw new ApiError("503", "系统维护中");
        });
        reload(loading);
        assertEquals("系统维护中\n点击重新加载", loadingState(loading));
        synchronized (server) {
            server.state().add("home", homeState);
        }
        // Registering HomeApi again replaces the failing handler, so the third request, after
        // start and two reloads, succeeds.
        HomeApi.register(server);
        reload(loading);
        assertEquals("", loadingState(loading));
        assertEquals(3, server.hits("/api/home/index"));
        assertEquals(5, ((AdapterView<?>) home(R.id.hot_grid)).getAdapter().getCount());
    }

    // ---- the activity pop-up

    @Test
    public void activityPopUpShowsAndItsImageOpensTheActivity() throws Exception {
        start();
        Fragment dialog = main.getSupportFragmentManager().findFragmentByTag(DIALOG);
        assertNotNull(dialog);
        // Tapping the image opens the activity page and removes the dialog.
        dialog.getView().findViewById(R.id.iv_activity).performClick();
        idle();
        assertOpens("http://www.loanportal.example/activity");
        assertNull(main.getSupportFragmentManager().findFragmentByTag(DIALOG));
    }

    @Test
    public void activityPopUpAtMostOnceInTenMinutesAndOnlyWithImageAndUrl() throws Exception {
        start();
        ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag(DIALOG)).dismiss();
        idle();
        // Dismissing the dialog leaves the time it was shown in ACTIVITY_REFRESH_TIME, within a
        // minute of now.
        long shown = SpUtil.getLong("ACTIVITY_REFRESH_TIME");
        assertTrue(Math.abs(System.currentTimeMillis() - shown) < 60000);
        // nine minutes later: not again
        SpUtil.putLong("ACTIVITY_REFRESH_TIME", System.currentTimeMillis() - 9 * 60 * 1000L);
        HomeLendFragment.getInstance().onRefresh();
        settle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag(DIALOG));
        // eleven minutes later, but the activity has no image: not shown
        SpUtil.putLong("ACTIVITY_REFRESH_TIME", System.currentTimeMillis() - 11 * 60 * 1000L);
        synchronized (server) {
            state("home").getAsJsonObject("activity").addProperty("img", "");
        }
        HomeLendFragment.getInstance().onRefresh();
        settle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag(DIALOG));
        // with an image again: shown, and the time of showing kept
        synchronized (server) {
            state("home").getAsJsonObject("activity").addProperty("img", "http://www.marketapi.example/img/activity.png");
        }
        HomeLendFragment.getInstance().onRefresh();
        settle();
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag(DIALOG));
        assertTrue(SpUtil.getLong("ACTIVITY_REFRESH_TIME") > System.currentTimeMillis() - 60000);
    }

    // ---- banner, news, entries, float icon, notice, quick apply

    @Test
    public void homeLinksOpenTheirPagesAndEntriesSwitchToTheProductTab() throws Exception {
        start();
        ViewPager banner = (ViewPager) ((Banner) home(R.id.banner)).getChildAt(0);
        // The second banner page opens its event page.
        banner.getChildAt(1).performClick();
        idle();
        assertOpens("http://www.loanportal.example/event/2");
        tapItem((AdapterView<?>) home(R.id.news_list), 1);
        assertOpens("http://www.loanportal.example/news/2");
        click(home(R.id.entry_3));
        assertOpens("http://www.marketapi.example/api/home/news");
        click(home(R.id.entry_4));
        assertOpens("http://www.marketapi.example/api/home/infoquery");
        click(home(R.id.entry_6));
        assertOpens("http://www.marketapi.example/api/home/news");
        click(home(R.id.ivfloat));
        assertOpens("http://www.loanportal.example/login/?user_from=14");
        click(home(R.id.notice));
        assertOpens("http://www.marketapi.example/api/home/notice");
        click(home(R.id.quick_apply));
        assertEquals(QuickApplyActivity.class.getName(), next().getComponent().getClassName());
        // Entries 1, 2 and 5 switch to the product tab, so each pass first switches back to the
        // home tab.
        for (int entry : new int[]{R.id.entry_1, R.id.entry_2, R.id.entry_5}) {
            main.switchFragment(FragmentFactory.FragmentStatus.HomeLend);
            idle();
            click(home(entry));
            assertTrue(FilterLendFragment.getInstance().isVisible());
            assertFalse(HomeLendFragment.getInstance().isVisible());
        }
        settle();
    }

    // ---- product grid taps

    @Test
    public void productGridOpensDetailOrLinkAndAfterLoginThePendingLink() throws Exception {
        start();
        AdapterView<?> grid = (AdapterView<?>) home(R.id.hot_grid);
        // The comments give the data for each product row: a product with a detail page opens it,
        // one without a login requirement opens its apply link, and one needing login opens the
        // login screen while logged out.
        tapItem(grid, 0); // hasDetail 1
        assertOpens("http://www.loanportal.example/product/1");
        tapItem(grid, 2); // no login needed
        assertOpens("http://www.loanportal.example/apply/3");
        tapItem(grid, 1); // login needed, logged out
        assertOpensLogin();
        logIn();
        // The first return after login opens the pending link, and the second opens nothing, so it
        // is opened only once.
        returnToMain();
        assertOpens("http://www.loanportal.example/apply/2");
        returnToMain();
        assertNull(next());
        // Each tapped product reports exactly one stat, even the one that went through login.
        assertEquals(1, server.statCount("1"));
        assertEquals(1, server.statCount("2"));
        assertEquals(1, server.statCount("3"));
    }

    @Test
    public void productGridLoginRules() throws Exception {
        synchronized (server) {
            // Product 0 now asks for login but still opens its detail page, because the detail
            // takes precedence.
            server.state().getAsJsonArray("products").get(0).getAsJsonObject().addProperty("isLogin", 1);
        }
        start();
        AdapterView<?> grid = (AdapterView<?>) home(R.id.hot_grid);
        // a detail page needs no login, even for a product that asks for one
        tapItem(grid, 0);
        assertOpens("http://www.loanportal.example/product/1");
        // a cancelled login opens nothing, then or after a later login
        tapItem(grid, 1);
        assertOpensLogin();
        // Returning while still logged out drops the pending link, so a later login opens nothing
        // and no stat is sent for product 2.
        returnToMain();
        assertNull(next());
        logIn();
        returnToMain();
        assertNull(next());
        assertEquals(0, server.statCount("2"));
        // logged in: the link opens at once
        tapItem(grid, 3);
        settle();
        assertOpens("http://www.loanportal.example/apply/5");
        assertEquals(1, server.statCount("5"));
    }

    // ---- the product tab

    private ListView dropDown(int index) {
        List<ListView> lists = new ArrayList<>();
        // ListViews are collected depth first, and the test relies on their order matching the tab
        // order.
        collectLists((ViewGroup) product(R.id.dropDownMenu), lists);
        return lists.get(index);
    }

    private static void collectLists(ViewGroup group, List<ListView> out) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ListView) out.add((ListView) child);
            else if (child instanceof ViewGroup) collectLists((ViewGroup) child, out);
        }
    }

    private TextView tab(int index) {
        ViewGroup menu = (ViewGroup) product(R.id.dropDownMenu);
        // The tab labels are children of the menu's first child.
        return (TextView) ((ViewGroup) menu.getChildAt(0)).getChildAt(index);
    }

    private void pick(int tab, int position) throws Exception {
        click(tab(tab));
        ListView list = dropDown(tab);
        assertEquals(View.VISIBLE, list.getVisibility());
        // The list must be visible once its tab is clicked and hidden again after a pick.
        tapItem(list, position);
        settle();
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void productTabListsFiltersAndOpensProducts() throws Exception {
        start();
        click(main.findViewById(R.id.rb_homeproduct));
        settle();
        RecyclerView list = (RecyclerView) product(R.id.swipe_target);
        assertEquals("[速借宝, 信用金, 闪电花, 安心贷, 小白借, 周转通]", names(list).toString());
        // Picking row 1 of the first menu leaves that tab's text empty and narrows the list to two
        // products; row 3 of the second menu narrows it to one.
        pick(0, 1);
        assertEquals("", tab(0).getText().toString());
        assertEquals("[速借宝, 闪电花]", names(list).toString());
        pick(1, 3);
        assertEquals("[闪电花]", names(list).toString());
        // The row opens the apply link and reports one stat; the row's apply button opens the
        // detail page, and the count stays at 1.
        row(list, 0).performClick();
        settle();
        assertOpens("http://www.loanportal.example/apply/3");
        assertEquals(1, server.statCount("3"));
        row(list, 0).findViewById(R.id.btn_apply).performClick();
        settle();
        assertOpens("http://www.loanportal.example/product/3");
        assertEquals(1, server.statCount("3"));
    }

    @Test
    public void productTabRowsFollowTheLoginGatedFlow() throws Exception {
        start();
        click(main.findViewById(R.id.rb_homeproduct));
        settle();
        RecyclerView list = (RecyclerView) product(R.id.swipe_target);
        names(list);
        // Row 0 has a detail page; row 3 needs login, and its link opens after the return with
        // login, and only once.
        row(list, 0).performClick(); // hasDetail 1
        settle();
        assertOpens("http://www.loanportal.example/product/1");
        row(list, 3).performClick(); // 安心贷 needs login
        settle();
        assertOpensLogin();
        logIn();
        returnToMain();
        assertOpens("http://www.loanportal.example/apply/4");
        returnToMain();
        assertNull(next());
        assertEquals(1, server.statCount("1"));
        assertEquals(1, server.statCount("4"));
    }

    @Test
    public void productTabFilterErrorShowsTheTextAndReloadsWithTheFilter() throws Exception {
        synchronized (server) {
            // With "first" at 3 in productFilters, picking row 5 of the first menu shows the
            // server's error; at 7 the reload with the same filter succeeds.
            state("productFilters").addProperty("first", 3);
        }
        start();
        click(main.findViewById(R.id.rb_homeproduct));
        settle();
        pick(0, 5);
        View loading = product(R.id.loading_layout);
        assertEquals("筛选条件无效\n点击重新加载", loadingState(loading));
        synchronized (server) {
            state("productFilters").addProperty("first", 7);
        }
        reload(loading);
        assertEquals("", loadingState(loading));
        assertEquals("[安心贷]", names((RecyclerView) product(R.id.swipe_target)).toString());
    }

    // ---- quick apply

    @Test
    public void quickApplyListsQuickProductsOpensRowsAndGoesBack() throws Exception {
        start();
        click(home(R.id.quick_apply));
        // start builds QuickApplyActivity from the intent the home tab sent.
        QuickApplyActivity quick = start(next());
        RecyclerView list = (RecyclerView) quick.findViewById(R.id.swipe_target);
        assertEquals("[速借宝, 闪电花, 小白借]", names(list).toString());
        // The third quick product opens its detail page, and the back button finishes the screen.
        row(list, 2).performClick();
        idle();
        assertOpens("http://www.loanportal.example/product/5");
        click(quick.findViewById(R.id.back));
        assertTrue(quick.isFinishing());
    }

    // ---- the guess tab

    private String guessTitle(ViewPager pager) {
        // Measuring and laying out the pager gives its pages their positions; the current page is
        // the child whose left edge equals the pager's scroll offset.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 1500);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) {
                return ((TextView) page.findViewById(R.id.title)).getText().toString();
            }
        }
        return null;
    }

    @Test
    public void guessTabShowsTwentyPagesSwipingBothWays() throws Exception {
        start();
        click(main.findViewById(R.id.rb_homeguess));
        assertTrue(HomeGuessFragment.getInstance().isVisible());
        ViewPager pager = (ViewPager) HomeGuessFragment.getInstance().getView().findViewById(R.id.view_pager);
        assertEquals("11111", guessTitle(pager));
        // From page 1, +1 reaches page 2, then −2 wraps to page 20 and −10 reaches page 10, so
        // swiping works in both directions.
        pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        assertEquals("22222", guessTitle(pager));
        pager.setCurrentItem(pager.getCurrentItem() - 2, false);
        assertEquals("2020202020", guessTitle(pager));
        pager.setCurrentItem(pager.getCurrentItem() - 10, false);
        assertEquals("1010101010", guessTitle(pager));
    }
}
