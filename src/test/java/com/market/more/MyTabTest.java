/*
 * Robolectric tests that drive the app from launch to the "my" tab and into each screen it opens.
 * They check view texts, toasts, dialogs, started intents and the stub server's JSON state. Each
 * test begins with openMyTab, or with open for screens started directly, and both store PHONE
 * under "username" in SpUtil as the current user. The small helpers tap, toastAfter, save, pick
 * and checkInOrder combine into walks through each form's validation order. Every read or write of
 * server state sits inside synchronized (server).
 */
package com.market.more;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.google.gson.JsonObject;
import com.lantaria.asklend.view.AskLendActivity;
import com.lantaria.outlend.view.OutLendActivity;
import com.lantaria.view.BorrowPaperListActivity;
import com.lygj.AppTest;
import com.lygj.R;
import com.lygj.app.App;
import com.lygj.events.TabStatusEvent;
import com.lygj.util.SpUtil;
import com.market.authentication.activity.PerfectInformationActivity;
import com.market.filterlend.fragment.FilterLendFragment;
import com.market.lend.fragment.HomeLendFragment;
import com.market.main.MainActivity;
import com.market.main.WebViewActivity;
import com.market.more.activity.BasicInfoActivity;
import com.market.more.activity.BasicsInfoActivity;
import com.market.more.activity.BrowsingHistoryActivity;
import com.market.more.activity.FeedBackActivity;
import com.market.more.activity.GDMapActivity;
import com.market.more.activity.MoreSettingActivity;
import com.market.more.activity.MyOrderActivity;
import com.market.more.activity.OtherInfoActivity;
import com.market.more.activity.SetTradePwdActivity;
import com.market.more.activity.SupplementaryInfoActivity;
import com.market.more.activity.WorkInfoActivity;
import com.market.more.fragment.MyFragment;
import com.zenbevio.activity.BindBankActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import stubserver.ApiError;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The "my" tab, its rows and the screens they open, from the app's start against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest extends AppTest {

    /**
     * PHONE is the user whose profile, orders and password the stub server holds. ID is an
     * 18-character ID number the forms accept, while the same prefix ending in 0021 is refused
     * (see the lender data and basic info tests).
     */
    private static final String PHONE = "13800138000", ID = "11010519491231002X";

    /** The app started, logged in as PHONE, on the my tab. */
    private MainActivity openMyTab() throws Exception {
        // The login flag and username are set before launch() so the app starts already logged in
        // as PHONE.
        App.getConfig().setLogin(true);
        SpUtil.putString("username", PHONE);
        MainActivity main = (MainActivity) launch();
        // rb_homemy is the tab's radio button; settle() runs after it so the tab's load has
        // finished before any test asserts on it.
        tap(main, R.id.rb_homemy);
        settle();
        return main;
    }

    /** Taps the view (past the click debounce) and returns the screen it started, or null. */
    private static Intent tap(Activity from, int id) {
        // Advancing the shadow clock 600 ms before every click keeps a click debounce from
        // dropping taps made back to back, such as the row loop in everyRowOpensItsScreen.
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        from.findViewById(id).performClick();
        idle();
        // getNextStartedActivity takes the queued intent off the shadow, so a following tap sees
        // only what it started itself, and null when nothing was started (as for rl_share).
        return shadowOf(from).getNextStartedActivity();
    }

    /** The views' texts, joined by spaces. */
    private static String text(Activity a, int... ids) {
        StringBuilder s = new StringBuilder();
        // Each text gets a leading space, which substring(1) then drops: "138****8000" and "未实名认证"
        // give "138****8000 未实名认证". Every caller passes at least one id, since substring(1) of an
        // empty builder would throw.
        for (int id : ids) s.append(' ').append(((TextView) a.findViewById(id)).getText());
        return s.substring(1);
    }

    /**
     * Settles after the tap so a toast raised on a server reply is already the latest. If the tap
     * raised no toast, the call returns whatever toast came before.
     */
    private static String toastAfter(Activity a, int id) throws Exception {
        tap(a, id);
        settle();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The "more" object of the server state; profile() and the feedback array both hang off it.
     */
    private JsonObject more() {
        return server.state().getAsJsonObject("more");
    }

    @Test
    public void myTabShowsTheMaskedPhoneAndRealNameAndReloads() throws Exception {
        MainActivity main = openMyTab();
        // The mask keeps the first three and last four digits, so 13800138000 becomes 138****8000.
        // The profile has no name or idcard yet, so the status reads unverified.
        assertEquals("138****8000 未实名认证", text(main, R.id.tv_userName, R.id.tv_verify_status));
        synchronized (server) {
            profile().addProperty("name", "张三");
            profile().addProperty("idcard", ID);
        }
        // pull to refresh: the listener the layout calls
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        // SwipeRefreshLayout keeps its listener in the private field mListener. Reflection fetches
        // it and calls onRefresh directly, the same call a pull gesture ends in, without
        // simulating the touch.
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(MyFragment.getInstance().getView().findViewById(R.id.refresh))).onRefresh();
        settle();
        // The reload picks up the name and idcard just added, so the status turns to verified.
        assertEquals("已实名认证", text(main, R.id.tv_verify_status));
        // TabStatusEvent 0 re-reads the phone; any TabStatusEvent reloads, only while logged in
        int loads = server.hits("/api/more/index");
        SpUtil.putString("username", "13900139000");
        // Event 0 makes the tab re-read the username, so 13900139000 shows as 139****9000. That
        // user has no name or idcard, so the status falls back to unverified.
        EventBus.getDefault().post(new TabStatusEvent(0));
        settle();
        assertEquals("139****9000 未实名认证", text(main, R.id.tv_userName, R.id.tv_verify_status));
        App.getConfig().setLogin(false);
        EventBus.getDefault().post(new TabStatusEvent(1));
        settle();
        // After logout, TabStatusEvent(1) must not reload, so the count rises by exactly one, the
        // reload from event 0.
        assertEquals(loads + 1, server.hits("/api/more/index"));
    }

    @Test
    public void everyRowOpensItsScreen() throws Exception {
        MainActivity main = openMyTab();
        // paper is the extra key BorrowPaperListActivity reads. help is the URL that both the
        // message row and the help-center row pass.
        String paper = BorrowPaperListActivity.KEY_TYPE, help = "http://www.app-help.example";
        // Each row is {view id, expected screen}, optionally followed by {extra key, expected
        // string value}. The four IOU rows pass types "1" to "4" and the five order rows pass
        // "type" "1" to "5".
        Object[][] rows = {
                {R.id.rl_wait_confirm, BorrowPaperListActivity.class, paper, "1"}, {R.id.rl_confirmed, BorrowPaperListActivity.class, paper, "2"},
                {R.id.rl_wait_money, BorrowPaperListActivity.class, paper, "3"}, {R.id.rl_overdue, BorrowPaperListActivity.class, paper, "4"},
                {R.id.rl_history, BrowsingHistoryActivity.class}, {R.id.rl_message, WebViewActivity.class, "url", help},
                {R.id.rl_helpCenter, WebViewActivity.class, "url", help}, {R.id.rl_supplementary_info, SupplementaryInfoActivity.class},
                {R.id.ll_out_lend, OutLendActivity.class}, {R.id.ll_ask_lend, AskLendActivity.class},
                {R.id.rl_compete_info, PerfectInformationActivity.class}, {R.id.rl_command, FeedBackActivity.class},
                {R.id.layout_bank, BindBankActivity.class}, {R.id.myorder_allorder, MyOrderActivity.class, "type", "1"},
                {R.id.myorder_reviewing, MyOrderActivity.class, "type", "2"}, {R.id.myorder_no_withdrawal, MyOrderActivity.class, "type", "3"},
                {R.id.myorder_no_reimbursement, MyOrderActivity.class, "type", "4"}, {R.id.myorder_finished, MyOrderActivity.class, "type", "5"},
        };
        for (Object[] row : rows) {
            Intent started = tap(main, (Integer) row[0]);
            assertEquals(((Class<?>) row[1]).getName(), started.getComponent().getClassName());
            // Only rows longer than two carry an extra: row[3] is compared with the string extra
            // stored under key row[2].
            if (row.length > 2) assertEquals(row[3], started.getStringExtra((String) row[2]));
        }
        Intent settings = tap(main, R.id.rl_more_setting);
        assertEquals(MoreSettingActivity.class.getName(), settings.getComponent().getClassName());
        // The settings screen gets a Serializable "bean" extra; only its presence is checked.
        assertNotNull(settings.getSerializableExtra("bean"));
        // the share row is bound but does nothing
        assertNull(tap(main, R.id.rl_share));
    }

    /** The status labels of the order rows shown. */
    private static String shownOrders(Activity orders) {
        // Every child of order_list is expected to hold a show_result TextView. Only visible rows
        // are reported, so rows kept in the list but hidden by the current tab are left out.
        LinearLayout list = (LinearLayout) orders.findViewById(R.id.order_list);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.getVisibility() == View.VISIBLE) shown.append(((TextView) row.findViewById(R.id.show_result)).getText()).append(' ');
        }
        // The trailing space is trimmed; when no row is visible the result is "".
        return shown.toString().trim();
    }

    @Test
    public void orderTabShowsTheUsersOrdersOfThatStatusAndTheEmptyStateLeadsToTheProducts() throws Exception {
        MainActivity main = openMyTab();
        // myorder_no_withdrawal opens the list with type "3", which shows only PHONE's
        // pending-withdrawal order.
        MyOrderActivity orders = start(tap(main, R.id.myorder_no_withdrawal));
        assertEquals("待提现", shownOrders(orders));
        // PHONE has one order in each of four statuses. Each tab narrows the list to one of them,
        // while allorder lists all four in this order.
        int[] tabs = {R.id.reviewing, R.id.no_reimbursement, R.id.finished, R.id.allorder};
        String[] shown = {"审核中", "待还款", "已结束", "审核中 待提现 待还款 已结束"};
        for (int i = 0; i < tabs.length; i++) {
            tap(orders, tabs[i]);
            assertEquals(shown[i], shownOrders(orders));
        }
        // another user has no orders: the reminder's "apply now" shows the product tab
        SpUtil.putString("username", "13900139000");
        MyOrderActivity none = start(tap(main, R.id.myorder_allorder));
        assertEquals("", shownOrders(none));
        assertEquals(View.VISIBLE, none.findViewById(R.id.remind_view).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.order_scroll_list).getVisibility());
        // apply_now finishes the order screen and switches main to the product tab:
        // FilterLendFragment becomes visible and rb_homeproduct is checked.
        tap(none, R.id.apply_now);
        assertTrue(none.isFinishing());
        assertTrue(FilterLendFragment.getInstance().isVisible());
        assertTrue(((RadioButton) main.findViewById(R.id.rb_homeproduct)).isChecked());
    }

    @Test
    public void ordersTheServerRefusesShowLoadFailed() throws Exception {
        MainActivity main = openMyTab();
        // The orders path is replaced by a handler that always throws ApiError 503. The screen
        // shows the generic network toast rather than the server's message, labels the list as
        // failed to load and keeps the empty-state reminder hidden.
        server.on("/borrowOrders/getUserOrders", r -> {
            throw new ApiError("503", "系统维护中");
        });
        MyOrderActivity orders = start(tap(main, R.id.myorder_allorder));
        assertEquals("网络异常！", ShadowToast.getTextOfLatestToast());
        assertEquals("加载失败", text(orders, R.id.load_text_myorder));
        assertEquals(View.GONE, orders.findViewById(R.id.remind_view).getVisibility());
    }

    /** The change-password dialog, filled in and confirmed: the toast. */
    private static String changePassword(Activity settings, String oldPwd, String newPwd) throws Exception {
        tap(settings, R.id.rl_updatePwd);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's custom frame holds one layout whose first two children are the old and new
        // password fields. They are reached by position, so reordering that layout breaks this
        // helper.
        ViewGroup form = (ViewGroup) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText(oldPwd);
        ((EditText) form.getChildAt(1)).setText(newPwd);
        // android.R.id.button1 is the dialog's positive button.
        dialog.findViewById(android.R.id.button1).performClick();
        settle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void settingsRowsDoTheirJobsAndLogoutEndsTheLogin() throws Exception {
        MainActivity main = openMyTab();
        MoreSettingActivity settings = start(tap(main, R.id.rl_more_setting));
        // The expected label is the package's versionName with a "v" in front.
        String version = main.getPackageManager().getPackageInfo(main.getPackageName(), 0).versionName;
        assertEquals("v" + version, text(settings, R.id.tv_vertionName));
        assertEquals(FeedBackActivity.class.getName(), tap(settings, R.id.rl_command).getComponent().getClassName());
        assertEquals(SetTradePwdActivity.class.getName(), tap(settings, R.id.rl_updatePayPwd).getComponent().getClassName());
        tap(settings, R.id.rl_aboutus);
        AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("关于我们", shadowOf(about).getTitle().toString());
        about.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        synchronized (server) {
            // The latest version is raised to 99.0, above the installed one, so the version check
            // reports an update and shows the 检测到新版本 dialog.
            server.state().getAsJsonObject("version").addProperty("latest", "99.0");
        }
        tap(settings, R.id.rl_version);
        settle();
        assertEquals("检测到新版本", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // Dismissed here so it does not sit over the password dialog opened next.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        // the login password changes only with the right old one
        assertEquals("原密码错误", changePassword(settings, "wrong1", "newpass1"));
        assertEquals("密码修改成功", changePassword(settings, "abc123", "newpass1"));
        synchronized (server) {
            assertEquals("newpass1", server.state().getAsJsonObject("users").getAsJsonObject(PHONE).get("password").getAsString());
        }
        // Logout raises a toast, clears the login flag, finishes settings and returns main to the
        // lend tab.
        assertEquals("已退出登录", toastAfter(settings, R.id.tv_btnLogout));
        assertFalse(App.getConfig().isLogin());
        assertTrue(settings.isFinishing());
        assertTrue(HomeLendFragment.getInstance().isVisible());
        assertTrue(((RadioButton) main.findViewById(R.id.rb_homelend)).isChecked());
    }

    @Test
    public void feedbackIsSentWithTheItemItIsAbout() throws Exception {
        MainActivity main = openMyTab();
        FeedBackActivity feedback = start(tap(main, R.id.rl_command));
        // Submitting empty content is refused with a prompt.
        assertEquals("请输入反馈内容", toastAfter(feedback, R.id.btn_submit));
        set(feedback, R.id.et_feedback, " 页面太慢 ");
        // The content " 页面太慢 " is stored trimmed as "页面太慢", as the array below shows.
        assertEquals("提交成功，感谢您的反馈", toastAfter(feedback, R.id.btn_submit));
        assertTrue(feedback.isFinishing());
        // the IOU screens pass the IOU's id
        FeedBackActivity about = start(FeedBackActivity.newIntent(main, "7"));
        set(about, R.id.et_feedback, "借条有误");
        toastAfter(about, R.id.btn_submit);
        synchronized (server) {
            // The array is in submission order, and each entry holds phone, id and content.
            assertEquals("[{\"phone\":\"13800138000\",\"id\":\"\",\"content\":\"页面太慢\"},"
                    + "{\"phone\":\"13800138000\",\"id\":\"7\",\"content\":\"借条有误\"}]", more().getAsJsonArray("feedback").toString());
        }
    }

    @Test
    public void tradePasswordIsSixDigitsTypedTwice() throws Exception {
        // Reaches the trade password screen the way a user does: the my tab, then settings, then
        // the pay password row.
        SetTradePwdActivity trade = start(tap(start(tap(openMyTab(), R.id.rl_more_setting)), R.id.rl_updatePayPwd));
        set(trade, R.id.et_trade_pwd, "12345a");
        // "12345a" has six characters but not all digits. The format check runs before the two
        // entries are compared.
        assertEquals("请输入6位数字交易密码", toastAfter(trade, R.id.btn_submit));
        set(trade, R.id.et_trade_pwd, "123456");
        set(trade, R.id.et_trade_pwd_confirm, "123465");
        assertEquals("两次输入的密码不一致", toastAfter(trade, R.id.btn_submit));
        set(trade, R.id.et_trade_pwd_confirm, "123456");
        assertEquals("交易密码设置成功", toastAfter(trade, R.id.btn_submit));
        assertTrue(trade.isFinishing());
        synchronized (server) {
            // The password is stored in the profile's tradePwd field.
            assertEquals("123456", profile().get("tradePwd").getAsString());
        }
    }

    @Test
    public void historyListsTheOpenedProducts() throws Exception {
        // The same intent is started twice, so each new instance reads the server stats as they
        // stand: empty first, then with one product.
        Intent open = tap(openMyTab(), R.id.rl_history);
        assertEquals(View.VISIBLE, start(open).findViewById(R.id.tv_empty).getVisibility());
        synchronized (server) {
            // Stats map product id "2" to a view count of 3. History then shows one row with that
            // product's name and "浏览3次", and tapping it opens the product's page.
            server.state().getAsJsonObject("stats").addProperty("2", 3);
        }
        BrowsingHistoryActivity history = start(open);
        LinearLayout list = (LinearLayout) history.findViewById(R.id.history_list);
        assertEquals(1, list.getChildCount());
        assertEquals("信用金 浏览3次", text(history, R.id.tv_name, R.id.tv_count));
        list.getChildAt(0).performClick();
        assertEquals("http://www.loanportal.example/product/2", shadowOf(history).getNextStartedActivity().getStringExtra("url"));
    }

    /**
     * Starts the screen directly, without main or the login flag, but sets the username so the
     * screen loads PHONE's data.
     */
    private <T extends Activity> T open(Class<T> screen) throws Exception {
        SpUtil.putString("username", PHONE);
        return start(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    private static void set(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * The form screens save through the title bar's right-hand button; the result is the toast it
     * raises.
     */
    private static String save(Activity a) throws Exception {
        return toastAfter(a, R.id.title_right);
    }

    /** Opens a row's picker and confirms the entry at index. */
    private static void pick(Activity a, int row, int index) {
        // The row opens an AlertDialog with a choice list. Checking the 0-based index and pressing
        // the positive button confirms that choice.
        tap(a, row);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        picker.getListView().setItemChecked(index, true);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The row view of a list's item at position, the list laid out. */
    private static View row(RecyclerView list, int position) {
        // A RecyclerView has no view holders until it is laid out. Without layout at 1080×1920,
        // findViewHolderForAdapterPosition would return null.
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String status(Activity a) {
        // The status label of the first required item, which is basic info.
        return ((TextView) row((RecyclerView) a.findViewById(R.id.rv_must), 0).findViewById(R.id.tv_status)).getText().toString();
    }

    private static int count(Activity a, int list) {
        // The adapter's item count, which does not need a layout pass.
        return ((RecyclerView) a.findViewById(list)).getAdapter().getItemCount();
    }

    private JsonObject profile() {
        // PHONE's entry under more.profiles; callers hold the server lock while reading it.
        return more().getAsJsonObject("profiles").getAsJsonObject(PHONE);
    }

    /** Taps each row's save in turn: the toast asks for that row, which then gets the entry picks[i]. */
    private static void checkInOrder(Activity a, int[] rows, String[] asks, int... picks) throws Exception {
        // Save i must fail asking for row i. Picking that row then lets save i+1 get past it, so
        // asks must follow the screen's own check order.
        for (int i = 0; i < rows.length; i++) {
            assertEquals(asks[i], save(a));
            pick(a, rows[i], picks[i]);
        }
    }

    /** The back press's "save changes?" dialog, answered with the button given. */
    private static void answerBack(AppCompatActivity a, int button) {
        // With unsaved changes, back shows a DialogFragment tagged "AlertFragmentDialog". It is
        // found by tag, its message checked and the given button pressed.
        a.onBackPressed();
        idle();
        DialogFragment ask = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("AlertFragmentDialog");
        assertEquals("是否要保存修改？", shadowOf((AlertDialog) ask.getDialog()).getMessage().toString());
        ((AlertDialog) ask.getDialog()).getButton(button).performClick();
        idle();
    }

    @Test
    public void completeInformationOpensBasicInfoWhoseSavedValuesComeBack() throws Exception {
        MainActivity main = openMyTab();
        PerfectInformationActivity info = start(tap(main, R.id.rl_compete_info));
        // Two required items and two optional items.
        assertEquals("2 2", count(info, R.id.rv_must) + " " + count(info, R.id.rv_no_must));
        assertEquals("未完成", status(info));
        row((RecyclerView) info.findViewById(R.id.rv_must), 0).performClick();
        // The intent is kept so that BasicInfoActivity can be started again later as a fresh
        // instance.
        Intent open = shadowOf(info).getNextStartedActivity();
        BasicInfoActivity basic = start(open);
        // The phone field is prefilled with the current username.
        assertEquals(PHONE, text(basic, R.id.et_phone_number));
        set(basic, R.id.et_card_name, "张三");
        set(basic, R.id.et_card_number, ID);
        set(basic, R.id.et_home_address, "科技园1号");
        // the map picker returns the place typed in it
        Intent mapIntent = tap(basic, R.id.layout_choose_home_area);
        GDMapActivity map = start(mapIntent);
        int[] fields = {R.id.et_poi_title, R.id.et_poi_snippet, R.id.et_province, R.id.et_city, R.id.et_district};
        String[] place = {"科技园", "深南大道", "广东省", "深圳市", "南山区"};
        for (int i = 0; i < fields.length; i++) set(map, fields[i], place[i]);
        map.findViewById(R.id.title_right).performClick();
        // receiveResult hands the map screen's result code and intent back to basic, as a reply to
        // mapIntent.
        shadowOf(basic).receiveResult(mapIntent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        // The area label is the place's title followed by its snippet in brackets.
        assertEquals("科技园 — (深南大道)", text(basic, R.id.tv_home_area));
        // Index 2 of degree reads 本科, index 1 of marriage reads 已婚 and index 0 of residence type
        // reads 本地城镇, as the reopened form shows.
        pick(basic, R.id.layout_choose_degree, 2);
        pick(basic, R.id.layout_choose_marriage, 1);
        pick(basic, R.id.layout_choose_lived_type, 0);
        assertEquals("保存成功", save(basic));
        assertTrue(basic.isFinishing());
        synchronized (server) {
            // Province, city and district are joined with "-" into region.
            assertEquals("广东省-深圳市-南山区", profile().get("region").getAsString());
        }
        // reopened, the saved values come back and an unchanged form is not sent again
        BasicInfoActivity again = start(open);
        assertEquals("张三 " + ID + " 科技园 — (深南大道) 本科 已婚 本地城镇", text(again, R.id.et_card_name, R.id.et_card_number,
                R.id.tv_home_area, R.id.tv_degree, R.id.tv_marriage, R.id.tv_lived_type));
        // An unchanged form is not sent again; the toast asks for a change first.
        assertEquals("请修改后再保存！", save(again));
        // With nothing changed, back finishes at once without asking.
        again.onBackPressed();
        assertTrue(again.isFinishing());
        // After the save, the first required item reads completed.
        assertEquals("已完成", status(start(tap(main, R.id.rl_compete_info))));
    }

    @Test
    public void supplementaryInfoListsTheOptionalItemsAndOpensThem() throws Exception {
        SupplementaryInfoActivity extra = open(SupplementaryInfoActivity.class);
        // The supplementary screen hides the required section and lists only the two optional
        // items; position 1 opens OtherInfoActivity.
        assertEquals(View.GONE, extra.findViewById(R.id.layout_must).getVisibility());
        assertEquals(2, count(extra, R.id.rv_no_must));
        row((RecyclerView) extra.findViewById(R.id.rv_no_must), 1).performClick();
        assertEquals(OtherInfoActivity.class.getName(), shadowOf(extra).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void basicInfoChecksItsFieldsInOrderAndAsksBeforeLeavingUnsaved() throws Exception {
        BasicInfoActivity basic = open(BasicInfoActivity.class);
        set(basic, R.id.et_phone_number, "");
        assertEquals("请输入真实姓名", save(basic));
        set(basic, R.id.et_card_name, "张三");
        assertEquals("请输入身份证号", save(basic));
        set(basic, R.id.et_card_number, "110105194912310021");
        assertEquals("请输入手机号码", save(basic));
        set(basic, R.id.et_phone_number, "12345678901");
        assertEquals("请选择居住地址", save(basic));
        // tap returns the map intent. Instead of running the map, a RESULT_OK reply carrying a
        // PoiItem under "result" is delivered.
        shadowOf(basic).receiveResult(tap(basic, R.id.layout_choose_home_area), Activity.RESULT_OK,
                new Intent().putExtra("result", new PoiItem("科技园", "深南大道", "广东省", "深圳市", "南山区")));
        assertEquals("请输入详细街道信息", save(basic));
        set(basic, R.id.et_home_address, "科技园1号");
        // Degree, marriage and residence type are each picked at index 0.
        checkInOrder(basic, new int[]{R.id.layout_choose_degree, R.id.layout_choose_marriage, R.id.layout_choose_lived_type},
                new String[]{"请选择学历", "请选择婚姻状况", "请选择户籍类型"}, 0, 0, 0);
        // Format checks run only after every field is present. The ID ending in 0021 fails now,
        // and after it is fixed, the phone 12345678901 fails.
        assertEquals("身份证格式有误！", save(basic));
        set(basic, R.id.et_card_number, ID);
        assertEquals("手机号格式有误！", save(basic));
        // back with changes asks; saving from there checks the form again, cancelling leaves unsaved
        answerBack(basic, DialogInterface.BUTTON_POSITIVE);
        settle();
        assertEquals("手机号格式有误！", ShadowToast.getTextOfLatestToast());
        assertFalse(basic.isFinishing());
        // Cancelling finishes without saving, so the profile gains no "degrees" key.
        answerBack(basic, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(basic.isFinishing());
        synchronized (server) {
            assertFalse(profile().has("degrees"));
        }
    }

    @Test
    public void workInfoChecksItsFieldsInOrderAndItsSavedValuesComeBack() throws Exception {
        WorkInfoActivity work = open(WorkInfoActivity.class);
        // The company name is checked first.
        assertEquals("请输入单位名称", save(work));
        set(work, R.id.et_company_name, "某某科技");
        // Picks 1, 2, 0 and 3 read back as 公务员/事业单位, 5000-10000, 银行代发 and 3年以上.
        checkInOrder(work, new int[]{R.id.ll_choose_profession_type, R.id.ll_choose_incomemonth, R.id.ll_choose_paytype, R.id.ll_choose_worktime},
                new String[]{"请选择职业类型", "请选择月收入", "请选择工资发放形式", "请选择工作时长"}, 1, 2, 0, 3);
        assertEquals("保存成功", save(work));
        assertTrue(work.isFinishing());
        WorkInfoActivity again = open(WorkInfoActivity.class);
        assertEquals("某某科技 公务员/事业单位 5000-10000 银行代发 3年以上", text(again, R.id.et_company_name, R.id.tv_profession_type,
                R.id.tv_incomemonth, R.id.tv_paytype, R.id.tv_worktime));
        assertEquals("请修改后再保存！", save(again));
        // a change, then back: cancelling leaves the saved values as they were
        pick(again, R.id.ll_choose_worktime, 0);
        answerBack(again, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(again.isFinishing());
        synchronized (server) {
            // The work time picked at index 3 is stored as "4" and is left that way by the
            // discarded change.
            assertEquals("4", profile().get("worktime").getAsString());
        }
    }

    @Test
    public void otherInfoChecksItsFieldsInOrderAndItsSavedValuesComeBack() throws Exception {
        OtherInfoActivity other = open(OtherInfoActivity.class);
        // Five pickers checked in order. Picks 0, 1, 2, 0 and 1 read back as 无社保, 本地公积金, 无信用记录,
        // 无房产 and 有车无贷.
        checkInOrder(other, new int[]{R.id.ll_choose_shebao, R.id.ll_choose_gongjijin, R.id.ll_choose_personal_credit, R.id.ll_choose_real_estate,
                R.id.ll_choose_carstate}, new String[]{"请选择社保情况", "请选择公积金情况", "请选择个人信用状况", "请选择房产情况", "请选择车产情况"}, 0, 1, 2, 0, 1);
        assertEquals("保存成功", save(other));
        OtherInfoActivity again = open(OtherInfoActivity.class);
        assertEquals("无社保 本地公积金 无信用记录 无房产 有车无贷", text(again, R.id.tv_shebao, R.id.tv_gongjijin, R.id.tv_personal_credit,
                R.id.tv_real_estate, R.id.tv_carstate));
        assertEquals("请修改后再保存！", save(again));
    }

    @Test
    public void lenderDataChecksNameAndIdAndComesBackLocked() throws Exception {
        BasicsInfoActivity basics = open(BasicsInfoActivity.class);
        // Save stays disabled until an education is chosen.
        assertFalse(basics.findViewById(R.id.basics_sava_btn).isEnabled());
        assertEquals("请选择", text(basics, R.id.education_text));
        tap(basics, R.id.education);
        // Item 2 is 本科, and choosing it enables save.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("本科", text(basics, R.id.education_text));
        assertTrue(basics.findViewById(R.id.basics_sava_btn).isEnabled());
        set(basics, R.id.realname, "Zhang");
        // A Latin-letter name fails the name format check.
        assertEquals("姓名格式错误！", toastAfter(basics, R.id.basics_sava_btn));
        set(basics, R.id.realname, "张三");
        set(basics, R.id.id_number, "110105194912310021");
        assertEquals("身份证输入有误！", toastAfter(basics, R.id.basics_sava_btn));
        set(basics, R.id.id_number, ID);
        assertEquals("保存成功！", toastAfter(basics, R.id.basics_sava_btn));
        assertTrue(basics.isFinishing());
        synchronized (server) {
            // Education picked at item 2 is stored as 3. salaryRange was never chosen and is
            // stored as -1.
            assertEquals(3, profile().get("education").getAsInt());
            assertEquals(-1, profile().get("salaryRange").getAsInt());
        }
        // once saved, the name and ID read back verified and can no longer be edited
        BasicsInfoActivity again = open(BasicsInfoActivity.class);
        // The reopened form shows the saved name and education, and the ID field is disabled.
        assertEquals("张三 本科", text(again, R.id.realname, R.id.education_text));
        assertFalse(again.findViewById(R.id.id_number).isEnabled());
    }

    @Test
    public void lenderDataStartIntentsOpenItWithTheId() throws Exception {
        SpUtil.putString("username", PHONE);
        // getStartIntentWithId carries "7" under KEY_ID, and the started screen's intent holds it.
        Activity basics = start(BasicsInfoActivity.getStartIntentWithId(RuntimeEnvironment.getApplication(), "7"));
        assertTrue(basics instanceof BasicsInfoActivity);
        assertEquals("7", basics.getIntent().getStringExtra(BasicsInfoActivity.KEY_ID));
    }
}
