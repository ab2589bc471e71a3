/*
 * Robolectric tests that drive the help-you-lend screens against the stub server, whose JSON state
 * each test edits under a lock before or between screen loads. The tab is shown inside a bare
 * FragmentActivity, and the loan form, result, detail and lender screens are started directly from
 * intents. Helpers seed a profile and an application under PHONE, simulate user taps on an
 * advanced clock, and read rows, banner pages and loading-state text. Each assertion on a started
 * screen consumes the next intent from the activity's queue, so the order of those checks has to
 * follow the order of the taps.
 */
package com.market.helpulend;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lygj.AppTest;
import com.lygj.R;
import com.lygj.app.App;
import com.lygj.events.ApplyEvent;
import com.lygj.util.SpUtil;
import com.lygj.widget.RollView;
import com.lygj.widget.loading.LoadingLayout;
import com.market.account.activity.UserLoginActivity;
import com.market.account.bean.UserInfoBean;
import com.market.authentication.activity.PerfectInformationActivity;
import com.market.helpulend.activity.ApplyDetailActivity;
import com.market.helpulend.activity.ApplyResultActivity;
import com.market.helpulend.activity.LendApplyActivity;
import com.market.helpulend.fragment.HelpULendFragment;
import com.market.lend.activity.PartnerInfoActivity;
import com.market.lend.bean.PartnerInfoBean;
import com.market.main.WebViewActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Against the stub server: the help-you-lend tab (hosted as Android hosts a fragment), the loan
 * form, the result and detail screens and the lender detail.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpULendTest extends AppTest {

    /**
     * Key under which saveInfo and saveApply store the profile and the application; logIn stores
     * the same value as the username.
     */
    private static final String PHONE = "13912345678";
    /**
     * Set only by showTab, so tests that start activities through start() leave it null.
     */
    private ActivityController<FragmentActivity> host;
    /**
     * Filled by onApply only while this test object is registered with EventBus.
     */
    private final List<ApplyEvent> events = new ArrayList<>();

    @After
    public void closeHost() {
        // Tears the host down in lifecycle order; the null check covers tests that never call
        // showTab.
        if (host != null) host.pause().stop().destroy();
    }

    /**
     * Registered only around the granted submit in loanFormSubmitsAfterTheSmsPermission, so it
     * counts the events that one submission posts.
     */
    @Subscribe
    public void onApply(ApplyEvent event) {
        events.add(event);
    }

    // ---- helpers ----

    private HelpULendFragment showTab() throws Exception {
        // setup() takes the activity through create, start and resume, so the fragment added next
        // attaches to a resumed host.
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        HelpULendFragment tab = HelpULendFragment.getInstance();
        // commitNow adds the fragment synchronously, so getView is non-null as soon as this
        // returns.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // Lets the fragment's requests to the stub server finish and their results reach the views
        // before the test reads them.
        settle();
        return tab;
    }

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    private static void logIn() {
        // Both the login flag and the username are set, and the username matches the key under
        // which the server state holds the profile and the application.
        App.getConfig().setLogin(true);
        SpUtil.putString("username", PHONE);
    }

    /** Saves the user's information as MORE's screens keep it (basic alone makes a verified user). */
    private void saveInfo(boolean all) {
        // Every edit of the server's shared JSON state in these tests holds the server's lock.
        synchronized (server) {
            JsonObject p = new JsonObject();
            p.addProperty("name", "张三");
            p.addProperty("idcard", "110101199001011234");
            p.addProperty("address", "北京市朝阳区");
            // The extra education, company, profession and car fields fill the work and other
            // lists on the detail screen, and the basic fields alone are enough to pass the apply
            // check.
            if (all) {
                p.addProperty("degrees", "3");
                p.addProperty("companyname", "某公司");
                p.addProperty("professiontype", "1");
                p.addProperty("carstate", "1");
            }
            // add replaces any profile already saved under PHONE.
            server.state().getAsJsonObject("more").getAsJsonObject("profiles").add(PHONE, p);
        }
    }

    /**
     * The tests use status 2 for the state that shows the tips and the lender list on the result
     * screen, and status 1 for the state that hides both.
     */
    private void saveApply(int status) {
        synchronized (server) {
            JsonObject a = new JsonObject();
            a.addProperty("money", 3000);
            a.addProperty("date", "1个月");
            a.addProperty("use", "日常消费");
            a.addProperty("time", "2024-05-01 10:00");
            a.addProperty("status", status);
            // An application under PHONE sends the apply check to the result screen and is counted
            // by the index.
            helpu().getAsJsonObject("applies").add(PHONE, a);
        }
    }

    private JsonObject helpu() {
        return server.state().getAsJsonObject("helpu");
    }

    /** A tap as a user makes it: later than the last one. */
    private static void tap(View view) throws Exception {
        // One simulated second passes before each tap, so a click debounce based on the clock
        // never drops it, and idle() runs the delayed work that became due.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        idle();
        view.performClick();
        // Waits for whatever the click started, such as a request or a new screen, to finish.
        settle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static View row(RecyclerView list, int position) {
        // Twenty milliseconds let the RecyclerView's posted layout run; a row that is not laid out
        // has no view holder, and itemView would throw a NullPointerException.
        ShadowSystemClock.advanceBy(Duration.ofMillis(20));
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Intent next(Activity a, Class<?> expected) {
        // getNextStartedActivity removes the intent from the queue, so consecutive calls check
        // consecutive starts; if nothing was started, the component lookup throws.
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return started;
    }

    /** The banner's page at this position (the stand-in keeps its pages in "pages"). */
    @SuppressWarnings("unchecked")
    private static List<View> bannerPages(View tab) throws Exception {
        // Banner keeps its page views in a private field, so the field is read through reflection.
        java.lang.reflect.Field pages = com.youth.banner.Banner.class.getDeclaredField("pages");
        pages.setAccessible(true);
        return (List<View>) pages.get(tab.findViewById(R.id.banner));
    }

    /** The loading layout's shown state text (error, no network), or null while the content shows. */
    private static TextView stateText(LoadingLayout layout) {
        // Only direct children are scanned, and the first visible TextView is taken to be the
        // error or no-network message.
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child instanceof TextView && child.getVisibility() == View.VISIBLE) return (TextView) child;
        }
        return null;
    }

    // ---- 1. index ----

    @Test
    public void indexShowsTheServersDataAndBannersOpenTheirTargets() throws Exception {
        // The application is saved before the tab loads, so the index request already counts it.
        saveApply(2);
        View tab = showTab().getView();
        // the count includes the applications made, the roll adds them
        assertEquals("12861", ((TextView) tab.findViewById(R.id.tv_lendNum)).getText().toString());
        // The test expects three roll entries and three info rows from the server data.
        assertEquals(3, ((RollView) tab.findViewById(R.id.roll_view)).getContent().size());
        RecyclerView info = tab.findViewById(R.id.rv_info);
        assertEquals(3, info.getAdapter().getItemCount());
        assertEquals("极速审批", ((TextView) row(info, 0).findViewById(R.id.tv_name)).getText().toString());

        List<View> banner = bannerPages(tab);
        assertEquals(3, banner.size());
        FragmentActivity a = host.get();
        // The three banners cover three targets: a web page, an ACTION_VIEW download link, and the
        // lender detail with pid 1.
        tap(banner.get(0));
        assertEquals("http://www.marketapi.example/h5/helpu/activity", next(a, WebViewActivity.class).getStringExtra("url"));
        tap(banner.get(1));
        Intent download = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://www.marketapi.example/download/lender2.apk", download.getDataString());
        tap(banner.get(2));
        assertEquals("1", next(a, PartnerInfoActivity.class).getStringExtra("pid"));
    }

    @Test
    public void indexErrorRetriesAndNoBannersShowTheBundledTwo() throws Exception {
        JsonObject index;
        synchronized (server) {
            // With "index" removed the request fails, and the index JSON is kept so it can be
            // restored for the retry.
            index = helpu().remove("index").getAsJsonObject();
        }
        View tab = showTab().getView();
        LoadingLayout loading = tab.findViewById(R.id.loading_layout);
        TextView error = stateText(loading);
        // the server's failure (HTTP 500) reads as no network
        assertEquals("网络不可用", ShadowToast.getTextOfLatestToast());
        assertTrue(error.getText().toString().startsWith("网络不可用"));
        synchronized (server) {
            // An empty banner array makes the retried load succeed with no server banners, so the
            // two bundled pages show.
            index.add("banner", new com.google.gson.JsonArray());
            helpu().add("index", index);
        }
        // Tapping the visible error text is the retry; afterwards stateText returns null because
        // the content is shown.
        tap(error);
        assertNull(stateText(loading));
        List<View> banner = bannerPages(tab);
        assertEquals(2, banner.size());
        tap(banner.get(0));
        // The bundled pages have no target, so a tap starts nothing.
        assertNull(shadowOf(host.get()).getNextStartedActivity());
    }

    // ---- 2. apply: login, then the check's three outcomes ----

    @Test
    public void applyOpensLoginOrTheScreenTheCheckChooses() throws Exception {
        View apply = showTab().getView().findViewById(R.id.tv_btnApply);
        FragmentActivity a = host.get();
        // When logged out, the tap opens login and never calls the check endpoint.
        tap(apply);
        next(a, UserLoginActivity.class);
        assertEquals(0, server.hits("/api/helpu/checkapply"));

        logIn();
        tap(apply);
        // The check chooses among three outcomes: with no profile, the information screen; with
        // the basic profile, the form; with an application on file, the result screen.
        assertEquals("请先完成认证", ShadowToast.getTextOfLatestToast());
        next(a, PerfectInformationActivity.class);
        saveInfo(false);
        tap(apply);
        next(a, LendApplyActivity.class);
        saveApply(2);
        tap(apply);
        next(a, ApplyResultActivity.class);
    }

    // ---- 3. loan application ----

    private LendApplyActivity form() throws Exception {
        // start comes from AppTest and builds the activity from the intent.
        return start(intent(LendApplyActivity.class));
    }

    private static void fill(LendApplyActivity form, String money, int date, int use) {
        ((EditText) form.findViewById(R.id.et_money)).setText(money);
        // A negative index skips the choice; otherwise the radio button inside that row is
        // clicked, so the row's own handler picks it.
        if (date >= 0) row(form.<RecyclerView>findViewById(R.id.rv_date), date).findViewById(R.id.rb).performClick();
        if (use >= 0) row(form.<RecyclerView>findViewById(R.id.rv_use), use).findViewById(R.id.rb).performClick();
    }

    private static void answerSms(LendApplyActivity form, int result) {
        // The form must have asked for READ_SMS first; its request code and permissions are sent
        // back with the given result.
        ShadowActivity.PermissionsRequest asked = shadowOf(form).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_SMS, asked.requestedPermissions[0]);
        form.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{result});
    }

    @Test
    public void loanFormSubmitsAfterTheSmsPermission() throws Exception {
        logIn();
        saveInfo(false);
        LendApplyActivity form = form();
        assertEquals("输入500 ~ 50000元", ((EditText) form.findViewById(R.id.et_money)).getHint().toString());
        assertEquals(6, form.<RecyclerView>findViewById(R.id.rv_use).getAdapter().getItemCount());
        // Amount 3000, term row 2 and purpose row 0 are what later reach the server as 3000, "1个月"
        // and "日常消费".
        fill(form, "3000", 2, 0);
        View next = form.findViewById(R.id.tv_btnNext);
        tap(next);
        // A denial shows a dialog instead of submitting, and the check endpoint is never called.
        answerSms(form, PackageManager.PERMISSION_DENIED);
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("缺少短信权限", shadowOf(dialog).getMessage().toString());
        assertEquals(0, server.hits("/api/helpu/checkapply"));

        // Unregistering in finally keeps the subscription from leaking into other tests even if
        // the submit throws.
        EventBus.getDefault().register(this);
        try {
            tap(next);
            answerSms(form, PackageManager.PERMISSION_GRANTED);
            settle();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // One submission posts exactly one ApplyEvent, opens the result screen and finishes the
        // form.
        assertEquals(1, events.size());
        next(form, ApplyResultActivity.class);
        assertTrue(form.isFinishing());
        synchronized (server) {
            JsonObject apply = helpu().getAsJsonObject("applies").getAsJsonObject(PHONE);
            assertEquals(3000, apply.get("money").getAsInt());
            assertEquals("1个月", apply.get("date").getAsString());
            assertEquals("日常消费", apply.get("use").getAsString());
        }
    }

    @Test
    public void anInterruptedSmsRequestSendsNothing() throws Exception {
        logIn();
        saveInfo(false);
        LendApplyActivity form = form();
        fill(form, "3000", 2, 0);
        tap(form.findViewById(R.id.tv_btnNext));
        // Empty permission and result arrays arrive when the request is interrupted; the form then
        // sends nothing and stays open.
        form.onRequestPermissionsResult(shadowOf(form).getLastRequestedPermission().requestCode, new String[0], new int[0]);
        settle();
        assertEquals(0, server.hits("/api/helpu/checkapply"));
        assertFalse(form.isFinishing());
    }

    @Test
    public void loanFormChecksAmountBoundsTermAndPurposeInOrder() throws Exception {
        LendApplyActivity form = form();
        View next = form.findViewById(R.id.tv_btnNext);
        // Each case's second element is also the assertion message; the order runs through empty,
        // zero, above 50000, below 500 and a decimal, and ends with a valid 500 so that the term
        // check is reached.
        String[][] cases = {{"", "请输入借款金额"}, {"0", "借款金额不能为0"}, {"50001", "借款金额不能超过50000"},
                {"499", "借款金额不能低于500"}, {"3000.5", "请输入正确的借款金额"}, {"500", "请选择贷款期限"}};
        for (String[] c : cases) {
            // The -1 arguments leave the term and purpose unset, so only the amount decides each
            // case until 500 passes.
            fill(form, c[0], -1, -1);
            tap(next);
            assertEquals(c[0], c[1], ShadowToast.getTextOfLatestToast());
        }
        // 50000 is accepted as the upper bound, and with a term picked, only the purpose is still
        // missing.
        fill(form, "50000", 0, -1);
        tap(next);
        assertEquals("请选择贷款用途", ShadowToast.getTextOfLatestToast());
        // Failed validation never gets as far as the SMS permission request.
        assertNull(shadowOf(form).getLastRequestedPermission());
    }

    @Test
    public void loanFormsCheckSendsUnverifiedUsersToInformationAndPastApplicantsToTheResult() throws Exception {
        logIn();
        // Granting READ_SMS up front sends the next tap straight to the check, with no permission
        // request to answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_SMS);
        LendApplyActivity form = form();
        fill(form, "3000", 0, 0);
        View next = form.findViewById(R.id.tv_btnNext);
        tap(next);
        assertEquals("请先完成认证", ShadowToast.getTextOfLatestToast());
        next(form, PerfectInformationActivity.class);
        saveInfo(false);
        saveApply(2);
        tap(next);
        next(form, ApplyResultActivity.class);
        // Both outcomes come from the check alone, and the apply endpoint is never called.
        assertEquals(0, server.hits("/api/helpu/apply"));
    }

    // ---- 4. result and detail ----

    @Test
    public void resultShowsTheReviewAndItsLendersOpenTheirUrls() throws Exception {
        logIn();
        saveApply(2);
        ApplyResultActivity result = start(intent(ApplyResultActivity.class));
        // With status 2 the screen shows the review state, the saved time, the commit-ok image,
        // the visible tips and two lenders.
        assertEquals("审核中", text(result, R.id.tv_commit_apply_state));
        assertEquals("2024-05-01 10:00", text(result, R.id.tv_commit_apply_time));
        assertEquals(R.mipmap.apply_commitok,
                shadowOf(((android.widget.ImageView) result.findViewById(R.id.iv_commit_apply_state)).getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, result.findViewById(R.id.tv_tips).getVisibility());
        RecyclerView list = result.findViewById(R.id.rv_list);
        assertEquals(2, list.getAdapter().getItemCount());
        // The second lender row opens its download link as an ACTION_VIEW intent.
        tap(row(list, 1));
        assertEquals("http://www.marketapi.example/download/lender2.apk", shadowOf(result).getNextStartedActivity().getDataString());
    }

    @Test
    public void resultShowsAMissingApplicationAndHidesTheListOutsideReview() throws Exception {
        logIn();
        // Without an application the screen toasts that there is no record; saving one with status
        // 1 and tapping the error text reloads it.
        ApplyResultActivity result = start(intent(ApplyResultActivity.class));
        assertEquals("暂无申请记录", ShadowToast.getTextOfLatestToast());
        LoadingLayout loading = result.findViewById(R.id.loading_layout);
        saveApply(1);
        tap(stateText(loading));
        assertEquals("审核通过", text(result, R.id.tv_commit_apply_state));
        assertEquals(View.GONE, result.findViewById(R.id.tv_tips).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.rv_list).getVisibility());
    }

    /**
     * Joins a row's name and description with a single space for compact assertions.
     */
    private static String line(RecyclerView list, int position) {
        View row = row(list, position);
        return ((TextView) row.findViewById(R.id.tv_name)).getText() + " " + ((TextView) row.findViewById(R.id.tv_desc)).getText();
    }

    @Test
    @Config(qualifiers = "h1000dp") // a screen tall enough to lay out every row
    public void resultsDetailButtonShowsTheApplicationAndTheSavedInformationReadably() throws Exception {
        logIn();
        // The full profile is needed so the work and other lists have rows.
        saveInfo(true);
        saveApply(2);
        ApplyResultActivity result = start(intent(ApplyResultActivity.class));
        tap(result.findViewById(R.id.tv_btn_applydetail));
        // The detail screen is started from the intent the result screen sent, so it carries the
        // same extras.
        ApplyDetailActivity detail = start(next(result, ApplyDetailActivity.class));
        assertEquals("3000元", text(detail, R.id.tv_lendMoney));
        assertEquals("日常消费", text(detail, R.id.tv_lendusefor));
        // The detail screen turns the saved codes into labels: professiontype 1 reads 企业员工,
        // degrees 3 reads 本科 and carstate 1 reads 无车.
        assertEquals("企业员工", text(detail, R.id.tv_worktype));
        assertEquals("北京市朝阳区", text(detail, R.id.tv_location));
        assertEquals("1个月", text(detail, R.id.tv_lenddate));
        RecyclerView basic = detail.findViewById(R.id.rv_basic_info);
        assertEquals(4, basic.getAdapter().getItemCount());
        assertEquals("真实姓名 张三", line(basic, 0));
        assertEquals("学历 本科", line(basic, 3));
        assertEquals(2, detail.<RecyclerView>findViewById(R.id.rv_work_info).getAdapter().getItemCount());
        assertEquals("车产 无车", line(detail.findViewById(R.id.rv_other_info), 0));
    }

    // ---- 5. lender detail ----

    private int lenderStats(String pid) {
        // Number of stat reports the server recorded for this pid, or 0 before any.
        synchronized (server) {
            JsonObject stats = helpu().getAsJsonObject("lenderStats");
            return stats.has(pid) ? stats.get(pid).getAsInt() : 0;
        }
    }

    @Test
    public void lenderDetailShowsTheLenderReportsEachLoadAndAppliesByType() throws Exception {
        // Loading the detail for pid 1 reports one stat; the screen shows the name, the lent
        // count, the description, four stars, two limits and two descriptions.
        PartnerInfoActivity lender = start(intent(PartnerInfoActivity.class).putExtra("pid", "1"));
        assertEquals("速贷通", text(lender, R.id.title_text));
        assertEquals("5230人已经放款", text(lender, R.id.tv_lendnum));
        assertEquals("纯信用贷款，最快当天放款", text(lender, R.id.tv_shortDesc));
        assertEquals("★★★★", text(lender, R.id.tv_success_rate));
        RecyclerView limits = lender.findViewById(R.id.rv_lendlimits);
        assertEquals(2, limits.getAdapter().getItemCount());
        assertEquals("身份证手机号", ((TextView) row(limits, 1).findViewById(R.id.tv_content)).getText().toString());
        assertEquals(2, lender.<RecyclerView>findViewById(R.id.rv_lendDesc).getAdapter().getItemCount());
        assertEquals(1, lenderStats("1"));
        TextView apply = lender.findViewById(R.id.tv_btnApply);
        assertEquals("立即申请", apply.getText().toString());
        tap(apply);
        next(lender, UserLoginActivity.class);
        logIn();
        // the login keeps the user, as ACCOUNT's login does
        App.getConfig().setUserInfo(new Gson().fromJson("{\"uid\":\"7\"}", UserInfoBean.class));
        tap(apply);
        Intent page = next(lender, WebViewActivity.class);
        // For a logged-in user the apply button opens the lender's page with the pid in the URL
        // and as an extra.
        assertEquals("http://www.marketapi.example/h5/lender?pid=1", page.getStringExtra("url"));
        assertEquals("1", page.getStringExtra("pid"));

        // Lender 2 changes the button into a download link.
        lender = start(intent(PartnerInfoActivity.class).putExtra("pid", "2"));
        apply = lender.findViewById(R.id.tv_btnApply);
        assertEquals("前往下载", apply.getText().toString());
        tap(apply);
        assertEquals("http://www.marketapi.example/download/lender2.apk", shadowOf(lender).getNextStartedActivity().getDataString());
        start(intent(PartnerInfoActivity.class).putExtra("pid", "1"));
        // A second load of pid 1 raises its count to 2, so each load reports once.
        assertEquals(2, lenderStats("1"));
    }

    @Test
    public void lenderStarsFollowTheSuccessRate() throws Exception {
        PartnerInfoActivity lender = start(intent(PartnerInfoActivity.class).putExtra("pid", "1"));
        // Pairs of success_rate and the expected stars, including an empty rate that still shows
        // one star.
        String[][] cases = {{"10", "★★★★★"}, {"2", "★"}, {"", "★"}, {"7", "★★★★★"}, {"4", "★★"}, {"6", "★★★"}, {"8", "★★★★"}};
        for (String[] c : cases) {
            PartnerInfoBean bean;
            synchronized (server) {
                // deepCopy leaves the server's lender unchanged; the edited bean is given to
                // onPartnerInfoLoaded directly, with no request.
                JsonObject json = helpu().getAsJsonObject("lenders").getAsJsonObject("1").deepCopy();
                json.addProperty("success_rate", c[0]);
                bean = new Gson().fromJson(json, PartnerInfoBean.class);
            }
            lender.onPartnerInfoLoaded(bean);
            assertEquals(c[0], c[1], text(lender, R.id.tv_success_rate));
        }
    }

    @Test
    public void lenderDetailWithoutOrWithAnUnknownPidShowsItsError() throws Exception {
        // Without a pid the screen toasts an error and sends no request; the unknown pid 9 shows
        // its error in the loading layout, reports no stat and keeps the apply button hidden.
        start(intent(PartnerInfoActivity.class));
        assertEquals("获取信息失败", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.hits("/api/partner/info"));
        PartnerInfoActivity lender = start(intent(PartnerInfoActivity.class).putExtra("pid", "9"));
        assertEquals("获取三方信息失败", ShadowToast.getTextOfLatestToast());
        assertTrue(stateText(lender.<LoadingLayout>findViewById(R.id.loading_layout)).getText().toString().startsWith("获取三方信息失败"));
        assertEquals(0, server.hits("/api/partner/stat"));
        assertFalse(lender.findViewById(R.id.tv_btnApply).isShown());
    }
}
