/*
 * Drives the IOU tab, the IOU lists, the receipt screen, the lend and borrow-request forms and the
 * bank-card binding through real taps under Robolectric, against a test server whose JSON state
 * the tests read and edit. Every state access locks server, and state meant for a screen is set
 * before that screen loads it. click advances the shadow clock and settles queued work after each
 * tap, next pops the activity a tap started, and dialogs are read and answered through
 * ShadowAlertDialog. Records are keyed by PHONE, the username each test that needs a user stores
 * first.
 */
package com.lantaria;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lantaria.asklend.add.view.AddAskLendActivity;
import com.lantaria.asklend.view.AskLendActivity;
import com.lantaria.examples.ExampleAskLend1;
import com.lantaria.examples.ExampleOutLend1;
import com.lantaria.outlend.add.view.AddOutLendActivity;
import com.lantaria.outlend.search.view.SearchOutLendActivity;
import com.lantaria.outlend.view.OutLendActivity;
import com.lantaria.view.BorrowPaperListActivity;
import com.lantaria.view.DestroyBorrowPaperActivity;
import com.lantaria.view.LantariaFragment;
import com.lygj.AppTest;
import com.lygj.R;
import com.lygj.app.App;
import com.lygj.events.TabRequestEvent;
import com.lygj.util.HttpUtil;
import com.lygj.util.SpUtil;
import com.lygj.widget.RollView;
import com.market.account.activity.UserLoginActivity;
import com.market.authentication.activity.PerfectInformationActivity;
import com.market.authentication.activity.ShowPictureActivity;
import com.market.authentication.activity.TakePhotoActivity;
import com.market.main.MainActivity;
import com.market.main.WebViewActivity;
import com.market.more.activity.FeedBackActivity;
import com.market.more.activity.SetTradePwdActivity;
import com.youth.banner.Banner;
import com.zenbevio.activity.BindBankActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The IOU screens and the bank-card binding, from the app's start against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class IouTest extends AppTest {

    /**
     * Stored as the username and used as the key of every per-user record in the server state, so
     * the two must match for mine, profile, paid and card to see what the screens write.
     */
    private static final String PHONE = "13800138000";
    /**
     * The lend form's four pickers in tap order; lendIsPublishedFromTheTemplatesChoices pairs them
     * with the choice positions 2, 1, 2, 1.
     */
    private static final int[] PICKERS = {R.id.layout_lend_money, R.id.layout_choose_repayment, R.id.layout_choose_date, R.id.layout_choose_rate};
    /**
     * Set by loggedIn or by a test's own launch; fromMyTab and the later list taps click on it.
     */
    private MainActivity main;

    /**
     * The login flag and username are set before launch, so the main screen starts as a logged-in
     * user.
     */
    private MainActivity loggedIn() throws Exception {
        App.getConfig().setLogin(true);
        SpUtil.putString("username", PHONE);
        return main = (MainActivity) launch();
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Taps after the debounce interval, as a user would, and lets the answers come. */
    private static void click(View view) throws Exception {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view.performClick();
        settle();
    }

    private static void click(Activity screen, int id) throws Exception {
        click(screen.findViewById(id));
    }

    /**
     * Posting TabRequestEvent(1) switches the main screen to its IOU tab. main must already be
     * launched, and the visibility check fails early if the switch did not happen.
     */
    private View iouTab() throws Exception {
        EventBus.getDefault().post(new TabRequestEvent(1));
        settle();
        assertTrue(LantariaFragment.getInstance().isVisible());
        return LantariaFragment.getInstance().getView();
    }

    private static Intent next(Activity from, Class<?> screen) {
        // getNextStartedActivity removes the intent it returns, so consecutive calls see
        // consecutive starts; when nothing was started, the null intent makes this throw.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private <T extends Activity> T open(Activity from, Class<T> screen) throws Exception {
        return start(next(from, screen));
    }

    private <T extends Activity> T fromMyTab(int row, Class<T> screen) throws Exception {
        // Switches to the 'my' tab before tapping the row, so main must exist and the row id must
        // belong to that tab.
        click(main, R.id.rb_homemy);
        click(main, row);
        return open(main, screen);
    }

    private static View row(Activity screen, int list, int position) {
        // Creates and binds a fresh view-type-0 holder, so it shows the adapter's current data for
        // that position. Taps on its views run the adapter's own listeners, and a holder made
        // earlier keeps its old binding.
        RecyclerView.Adapter adapter = ((RecyclerView) screen.findViewById(list)).getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder((RecyclerView) screen.findViewById(list), 0);
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static int rows(Activity screen, int list) {
        return ((RecyclerView) screen.findViewById(list)).getAdapter().getItemCount();
    }

    /** The texts of these views of a screen or view, joined by spaces. */
    private static String text(Object root, int... ids) {
        String[] texts = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // Each id must name a TextView, looked up in the activity or in the row view. For
            // example, the serial, money and button ids of the first wait-confirm row give "1001
            // 5000元 同意借条".
            View view = root instanceof Activity ? ((Activity) root).findViewById(ids[i]) : ((View) root).findViewById(ids[i]);
            texts[i] = ((TextView) view).getText().toString();
        }
        return String.join(" ", texts);
    }

    private static String message() {
        // Reads the message of the most recent alert dialog only; earlier dialogs are not seen.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static void answer(int button) throws Exception {
        // Settling after the button lets the request sent by a confirming answer finish.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        settle();
    }

    private static void choose(int... positions) throws Exception {
        ListView list = ShadowAlertDialog.getLatestAlertDialog().getListView();
        // Each position is clicked in turn, so multi-choice lists can take several picks; the
        // positive button then confirms them.
        for (int p : positions) list.performItemClick(list.getAdapter().getView(p, null, list), p, p);
        answer(BUTTON_POSITIVE);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private JsonObject iou(String key) {
        // Locks server, as every state access in these tests does, because the screens' requests
        // change the same object.
        synchronized (server) {
            return server.state().getAsJsonObject("iou").getAsJsonObject(key);
        }
    }

    /** The user's record of this kind and id; the last one, without its id, when id is null. */
    private JsonObject mine(String kind, String id) {
        synchronized (server) {
            JsonArray records = iou(kind).getAsJsonArray(PHONE);
            for (int i = 0; i < records.size(); i++) {
                JsonObject r = records.get(i).getAsJsonObject();
                // With no id only the last record matters. A copy without its id is returned, so
                // the expected JSON need not know the server-given id and the stored record stays
                // unchanged.
                if (id == null && i == records.size() - 1) {
                    (r = r.deepCopy()).remove("id");
                    return r;
                }
                // With an id the live record is returned, so a test's edits to it change what the
                // screens will load.
                if (id != null && r.get("id").getAsString().equals(id)) return r;
            }
        }
        // Reached when no record matches, and also for a null id on an empty array.
        throw new AssertionError(id);
    }

    /** Sets these keys of MORE's profile of the user (trade password, information screens saved). */
    private void profile(String... keys) {
        synchronized (server) {
            JsonObject profiles = server.state().getAsJsonObject("more").getAsJsonObject("profiles");
            // The user's profile is created on first use, then each key is set to "x" so that the
            // password and information checks find it present.
            if (!profiles.has(PHONE)) profiles.add(PHONE, new JsonObject());
            for (String key : keys) profiles.getAsJsonObject(PHONE).addProperty(key, "x");
        }
    }

    /** Marks the certification fee paid or unpaid: only a test may. */
    private void paid(boolean paid) {
        synchronized (server) {
            // Presence of PHONE under certPaid is the paid state; removing an absent key leaves
            // the object as it is.
            if (paid) iou("certPaid").addProperty(PHONE, true);
            else iou("certPaid").remove(PHONE);
        }
    }

    private void card(boolean bound) {
        synchronized (server) {
            // Any object under PHONE counts as a bound card here; the bank-card test relies on the
            // server starting with a full card record.
            if (bound) iou("cards").add(PHONE, new JsonObject());
            else iou("cards").remove(PHONE);
        }
    }

    // ---- the IOU tab

    @Test
    public void iouTabShowsTheIndexAndOpensTheAddScreensWhenLoggedIn() throws Exception {
        // Launched without loggedIn, so the first ask_lend tap goes to login. The login flag is
        // read at tap time, so setting it lets the same tap open the form.
        main = (MainActivity) launch();
        View tab = iouTab();
        assertEquals(Arrays.asList("用户138****5678 成功借款5000元", "用户139****1234 发布出借10000元", "借条全程电子签约,安全有保障"),
                ((RollView) tab.findViewById(R.id.roll_view)).getContent());
        // The banner's second page opens the safety link here. With the first banner's picture
        // blanked in the next test, the first page opens that link, so a picture-less banner drops
        // out of the pages.
        click(((ViewPager) ((Banner) tab.findViewById(R.id.banner)).getChildAt(0)).getChildAt(1));
        assertEquals("http://www.lendsite.example/iou/safety", next(main, WebViewActivity.class).getStringExtra("url"));

        click(tab.findViewById(R.id.ask_lend));
        next(main, UserLoginActivity.class);
        App.getConfig().setLogin(true);
        click(tab.findViewById(R.id.ask_lend));
        next(main, AddAskLendActivity.class);
        click(tab.findViewById(R.id.out_lend));
        next(main, AddOutLendActivity.class);
    }

    @Test
    public void aBannerWithoutAPictureIsLeftOutAndTheShownOnesOpenTheirOwnLinks() throws Exception {
        synchronized (server) {
            iou("index").getAsJsonArray("banners").get(0).getAsJsonObject().addProperty("img", "");
        }
        main = (MainActivity) launch();
        click(((ViewPager) ((Banner) iouTab().findViewById(R.id.banner)).getChildAt(0)).getChildAt(0));
        assertEquals("http://www.lendsite.example/iou/safety", next(main, WebViewActivity.class).getStringExtra("url"));
    }

    @Test
    public void iouTabsSwitchExamplesThatOpenTheAddScreenAndProtocol() throws Exception {
        main = (MainActivity) launch();
        View tab = iouTab();
        // The out-lend example starts hidden. Choosing its tab hides the ask example and makes the
        // ask divider invisible rather than gone.
        assertEquals(View.GONE, tab.findViewById(R.id.good_out_demo).getVisibility());
        click(tab.findViewById(R.id.good_out_layout));
        assertEquals(View.GONE, tab.findViewById(R.id.good_ask_demo).getVisibility());
        assertEquals(View.INVISIBLE, tab.findViewById(R.id.good_ask_divider).getVisibility());
        click(tab.findViewById(R.id.good_out_demo));
        ExampleOutLend1 outExample = open(main, ExampleOutLend1.class);
        click(byText(outExample, "我要出借"));
        next(outExample, AddOutLendActivity.class);
        // The example screen closes itself after starting the add screen.
        assertTrue(outExample.isFinishing());

        click(tab.findViewById(R.id.good_ask_layout));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.good_ask_demo).getVisibility());
        click(tab.findViewById(R.id.good_ask_demo));
        ExampleAskLend1 askExample = open(main, ExampleAskLend1.class);
        click(byText(askExample, "《借款协议》"));
        assertEquals(App.getConfig().protocolUrl, next(askExample, WebViewActivity.class).getStringExtra("url"));
    }

    private static View byText(Activity screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Android matches case-insensitive substrings here; get(0) throws when nothing matches,
        // which fails the test.
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    // ---- the IOU lists

    @Test
    public void iouListAgreesOnlyAfterTheDialogsConfirmAndRefreshes() throws Exception {
        loggedIn();
        // The wait-confirm row of the 'my' tab opens the list of papers waiting for the user's
        // agreement.
        BorrowPaperListActivity list = fromMyTab(R.id.rl_wait_confirm, BorrowPaperListActivity.class);
        assertEquals("待确认签订借条", text(list, R.id.title_text));
        View row = row(list, R.id.swipe_target, 0);
        assertEquals("1001 5000元 同意借条", text(row, R.id.tv_serial, R.id.tv_borrow_money, R.id.btn_confirm_borrow_paper));
        click(row.findViewById(R.id.tv_view_borrow_paper));
        // The view link carries the paper id as a query parameter.
        assertEquals("http://www.marketapi.example/api/iou/paper?id=1001", next(list, WebViewActivity.class).getStringExtra("url"));

        click(row.findViewById(R.id.btn_confirm_borrow_paper));
        // Declining the dialog leaves paper 1001 at status 1. Only the positive answer moves it to
        // 3, after which the list reloads empty.
        answer(BUTTON_NEGATIVE);
        assertEquals("1", mine("papers", "1001").get("status").getAsString());
        click(row.findViewById(R.id.btn_confirm_borrow_paper));
        answer(BUTTON_POSITIVE);
        assertEquals("3", mine("papers", "1001").get("status").getAsString());
        assertEquals("出借人收到确认后会尽快给您打款~", toast());
        assertEquals(0, rows(list, R.id.swipe_target));

        synchronized (server) {
            // Moving 1003 to status 1 puts it in this list on the next load.
            mine("papers", "1003").addProperty("status", "1");
        }
        // the pull, as the refresh layout reports it
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(list.findViewById(R.id.refresh), "mListener")).onRefresh();
        settle();
        assertEquals("1003", text(row(list, R.id.swipe_target, 0), R.id.tv_serial));
        // the reloads keep one divider between the rows
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.swipe_target)).getItemDecorationCount());
    }

    @Test
    public void iouRowsOfferTheActionsOfTheirStatus() throws Exception {
        loggedIn();
        // The confirmed entry opens the effective papers. Row 1 is paper 1005, whose destroy
        // request is already made, so its button is disabled.
        BorrowPaperListActivity effective = fromMyTab(R.id.rl_confirmed, BorrowPaperListActivity.class);
        assertEquals("已生效借条", text(effective, R.id.title_text));
        View requested = row(effective, R.id.swipe_target, 1);
        assertEquals("1005 已申请销借条", text(requested, R.id.tv_serial, R.id.btn_destroy_borrow_paper));
        assertFalse(requested.findViewById(R.id.btn_destroy_borrow_paper).isEnabled());
        View paper = row(effective, R.id.swipe_target, 0);
        assertEquals("我要反馈", text(paper, R.id.btn_confirm_borrow_paper));
        click(paper.findViewById(R.id.btn_confirm_borrow_paper));
        assertEquals("1002", next(effective, FeedBackActivity.class).getStringExtra("id"));
        click(paper.findViewById(R.id.btn_destroy_borrow_paper));
        // Asking to destroy 1002 sets its logout_status to 1 and closes the list.
        assertEquals(1, mine("papers", "1002").get("logout_status").getAsInt());
        assertEquals("申请成功", toast());
        assertTrue(effective.isFinishing());

        // The 'my' tab is still shown on main, so its rows can be tapped without switching again.
        click(main, R.id.rl_wait_money);
        BorrowPaperListActivity money = open(main, BorrowPaperListActivity.class);
        assertEquals("待确认收钱借条", text(money, R.id.title_text));
        paper = row(money, R.id.swipe_target, 0);
        // In the waiting-for-money list the destroy button opens feedback for the paper instead,
        // and the confirm button sets status 2 after the dialog.
        click(paper.findViewById(R.id.btn_destroy_borrow_paper));
        assertEquals("1003", next(money, FeedBackActivity.class).getStringExtra("id"));
        assertEquals("确认收到钱", text(paper, R.id.btn_confirm_borrow_paper));
        click(paper.findViewById(R.id.btn_confirm_borrow_paper));
        answer(BUTTON_POSITIVE);
        assertEquals("2", mine("papers", "1003").get("status").getAsString());
        assertEquals("操作成功~", toast());

        click(main, R.id.rl_overdue);
        BorrowPaperListActivity overdue = open(main, BorrowPaperListActivity.class);
        assertEquals("已逾期借条", text(overdue, R.id.title_text));
        paper = row(overdue, R.id.swipe_target, 0);
        // Overdue papers hide the confirm button, and their destroy button neither starts a screen
        // nor changes logout_status.
        assertEquals(View.GONE, paper.findViewById(R.id.btn_confirm_borrow_paper).getVisibility());
        click(paper.findViewById(R.id.btn_destroy_borrow_paper));
        assertNull(shadowOf(overdue).getNextStartedActivity());
        assertEquals(0, mine("papers", "1004").get("logout_status").getAsInt());
    }

    // ---- the receipt screen (nothing starts it: its own intent)

    @Test
    public void receiptIsPickedUploadedPreviewedAndTheDestroyApplied() throws Exception {
        // The receipt screen needs only the username, not the login flag, and is started from its
        // own intent for paper 1002.
        SpUtil.putString("username", PHONE);
        DestroyBorrowPaperActivity screen = start(DestroyBorrowPaperActivity.createIntent(app(), "1002"));
        assertEquals("上传还款凭证", screen.mBtnUpload.getText().toString());
        click(screen.mBtnUpload);
        // Uploading starts TakePhotoActivity for a result, and that screen in turn picks a picture
        // with ACTION_PICK.
        ShadowActivity.IntentForResult take = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(TakePhotoActivity.class.getName(), take.intent.getComponent().getClassName());
        TakePhotoActivity photo = start(take.intent);
        Intent pick = shadowOf(photo).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picture = new File(app().getCacheDir(), "receipt.jpg");
        Files.write(picture.toPath(), "receipt".getBytes());
        // The picked file's Uri comes back as the intent's data; the photo screen then finishes
        // with its own result.
        shadowOf(photo).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertTrue(photo.isFinishing());
        // The photo screen's result code and intent are handed to the receipt screen as its
        // answer.
        shadowOf(screen).receiveResult(take.intent, shadowOf(photo).getResultCode(), shadowOf(photo).getResultIntent());
        settle();
        // The server stores the file's bytes as unwrapped Base64, so the expected value is built
        // the same way from the written text.
        assertEquals(Base64.encodeToString("receipt".getBytes(), Base64.NO_WRAP),
                iou("receipts").getAsJsonObject("1002").get("image").getAsString());
        assertEquals("上传成功", toast());
        // After an upload the button label changes from upload to modify.
        assertEquals("修改还款凭证", screen.mBtnUpload.getText().toString());

        click(screen.mImageReceipt);
        ViewPager pages = (ViewPager) open(screen, ShowPictureActivity.class).findViewById(R.id.view_pager);
        // One receipt gives a one-page viewer opened at page 0.
        assertEquals(1, pages.getAdapter().getCount());
        assertEquals(0, pages.getCurrentItem());

        // Applying then sets logout_status to 1 and closes the screen.
        click(screen.mBtnApply);
        assertEquals(1, mine("papers", "1002").get("logout_status").getAsInt());
        assertEquals("申请成功", toast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void receiptScreenShowsTheStatusAndLeavesOnAnUnknownIou() throws Exception {
        SpUtil.putString("username", PHONE);
        String url = "http://www.marketapi.example/receipts/1005_1.jpg";
        synchronized (server) {
            // Stores a receipt with img_url for 1005. That paper already has a destroy request, so
            // the screen opens in modify state with apply disabled.
            iou("receipts").add("1005", JsonParser.parseString("{image:'x',version:1,img_url:'" + url + "'}"));
        }
        DestroyBorrowPaperActivity screen = start(DestroyBorrowPaperActivity.createIntent(app(), "1005"));
        assertEquals("修改还款凭证 已经发出销借条申请", text(screen, R.id.btn_upload, R.id.btn_apply));
        assertFalse(screen.mBtnApply.isEnabled());
        click(screen.mImageReceipt);
        // The viewer gets the receipt's URL as a one-item list.
        assertEquals(Arrays.asList(url), next(screen, ShowPictureActivity.class).getStringArrayListExtra("urls"));

        // An id the server does not know ends with a toast and the screen finishing.
        DestroyBorrowPaperActivity unknown = start(DestroyBorrowPaperActivity.createIntent(app(), "999"));
        assertEquals("记录不存在", toast());
        assertTrue(unknown.isFinishing());
    }

    @Test
    public void anUploadedReceiptLoadsFromTheServerOnReopening() throws Exception {
        SpUtil.putString("username", PHONE);
        DestroyBorrowPaperActivity screen = start(DestroyBorrowPaperActivity.createIntent(app(), "1002"));
        // Here the receipt screen's request is answered directly with an imageUri extra, skipping
        // the photo screen that the upload starts.
        click(screen.mBtnUpload);
        File picture = new File(app().getCacheDir(), "receipt.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 7 by 5 PNG, whose size is checked after reopening.
            Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("imageUri", Uri.fromFile(picture).toString()));
        settle();
        // With the local file deleted, the reopened screen can only show the picture it loads from
        // the server.
        assertTrue(picture.delete());
        screen = start(DestroyBorrowPaperActivity.createIntent(app(), "1002"));
        // Glide fades the server's picture in over the placeholder
        Drawable shown = ((TransitionDrawable) screen.mImageReceipt.getDrawable()).getDrawable(1);
        // Layer 1 of the transition is the loaded picture, and 7x5 matches the bitmap written
        // above.
        assertEquals("7x5", shown.getIntrinsicWidth() + "x" + shown.getIntrinsicHeight());
    }

    // ---- my borrow requests, my lends, the search screen

    @Test
    public void myBorrowRequestsConfirmMoneyAfterTheDialogAndMyLendsList() throws Exception {
        loggedIn();
        synchronized (server) {
            // Setting active_borrow_money to 0.00 on 2002 leaves that row's confirm-money button
            // disabled, as asserted below.
            mine("asks", "2002").addProperty("active_borrow_money", "0.00");
        }
        AskLendActivity asks = fromMyTab(R.id.ll_ask_lend, AskLendActivity.class);
        assertEquals("我的求借", text(asks, R.id.title_text));
        View ask = row(asks, R.id.rv_out_list, 0);
        assertEquals("2001 身份认证|运营商认证 5000元", text(ask, R.id.tv_serial, R.id.tv_tags, R.id.tv_money));
        View other = row(asks, R.id.rv_out_list, 1);
        // 2002 has no tags, so the empty first text leaves a leading space in the joined result.
        assertEquals(" 3000元", text(other, R.id.tv_tags, R.id.tv_money));
        assertFalse(other.findViewById(R.id.btn_confim_money).isEnabled());
        click(other.findViewById(R.id.btn_feedback));
        assertEquals("2002", next(asks, FeedBackActivity.class).getStringExtra("id"));
        click(ask.findViewById(R.id.btn_confim_money));
        // Declining keeps to_confirm at 1. Accepting sets it to 0, shows the toast and reloads the
        // list, whose rebound first row has the button disabled.
        answer(BUTTON_NEGATIVE);
        assertEquals(1, mine("asks", "2001").get("to_confirm").getAsInt());
        click(ask.findViewById(R.id.btn_confim_money));
        answer(BUTTON_POSITIVE);
        assertEquals(0, mine("asks", "2001").get("to_confirm").getAsInt());
        assertEquals("操作成功~", toast());
        assertFalse(row(asks, R.id.rv_out_list, 0).findViewById(R.id.btn_confim_money).isEnabled());
        assertEquals(1, ((RecyclerView) asks.findViewById(R.id.rv_out_list)).getItemDecorationCount());

        click(main, R.id.ll_out_lend);
        OutLendActivity lends = open(main, OutLendActivity.class);
        assertEquals("我的出借", text(lends, R.id.title_text));
        // Lend rows list the repayment type first among their tags.
        assertEquals("等额本息|身份认证|运营商认证 200元", text(row(lends, R.id.rv_out_list, 0), R.id.tv_tags, R.id.tv_service_money));
    }

    @Test
    public void searchScreenAsksNothingAndBackCloses() throws Exception {
        // Started without a user; a search with the field left empty sends no request to the lends
        // path.
        SearchOutLendActivity search = start(new Intent(app(), SearchOutLendActivity.class));
        click(search, R.id.btn_search);
        assertEquals(0, server.hits("/api/iou/lends"));
        click(search, R.id.iv_back);
        assertTrue(search.isFinishing());
    }

    // ---- publishing a lend and a borrow request

    @Test
    public void lendIsPublishedFromTheTemplatesChoices() throws Exception {
        loggedIn();
        // Trade password, both information screens and the fee are set, so the form passes every
        // check that the next test walks through.
        profile("tradePwd", "degrees", "companyname");
        paid(true);
        click(iouTab().findViewById(R.id.out_lend));
        AddOutLendActivity add = open(main, AddOutLendActivity.class);
        assertEquals("《借款协议》", text(add, R.id.tv_protocol));
        for (int i = 0; i < PICKERS.length; i++) {
            click(add, PICKERS[i]);
            // Position i of {2, 1, 2, 1} is chosen in picker i, giving the four values asserted
            // next.
            choose(new int[]{2, 1, 2, 1}[i]);
        }
        assertEquals("5000元 等额本息 30天 12%", text(add, R.id.tv_money, R.id.tv_repayment, R.id.tv_date, R.id.tv_rate));
        click(add, R.id.layout_choose_requirements);
        // Requirements 0 and 2 are both picked; the field then shows only that a choice was made.
        choose(0, 2);
        assertEquals("已选择", text(add, R.id.tv_requirements));
        ((TextView) add.findViewById(R.id.et_extrainfo)).setText("按时还款");
        click(add, R.id.btn_confirm);
        // The stored lend lists the repayment type first in tags, then the chosen requirements;
        // service_money 100元 is 2% of 5000元.
        assertEquals(JsonParser.parseString("{borrow_money:'5000元',borrow_time:'30天',year_rate:'12%',service_rate:'2%',"
                + "service_money:'100元',tags:['等额本息','身份认证','芝麻信用'],extra_info:'按时还款'}"), mine("lends", null));
        assertEquals("发布成功", toast());
        assertTrue(add.isFinishing());
    }

    @Test
    public void lendChecksTheFormThenCardThenTradePasswordThenCertification() throws Exception {
        loggedIn();
        // Started straight from main, without the IOU tab.
        AddOutLendActivity add = start(new Intent(main, AddOutLendActivity.class));
        // The checks run in order: amount, requirements, bank card, trade password, then
        // information and certification fee, each one blocking the next.
        click(add, R.id.btn_confirm);
        assertEquals("请填写借款金额", toast());
        for (int picker : PICKERS) {
            click(add, picker);
            choose(0);
        }
        click(add, R.id.btn_confirm);
        assertEquals("请填写必备信用资料", toast());
        click(add, R.id.layout_choose_requirements);
        choose(1);

        card(false);
        requirement(add, "未绑定银行卡", BindBankActivity.class);
        card(true);
        requirement(add, "未设置交易密码", SetTradePwdActivity.class);
        profile("tradePwd");
        paid(true);
        // With the fee paid but no information saved, the information screen opens with islend
        // false; the true default makes the assertion fail if the extra is absent.
        assertFalse(requirement(add, "发布出借需要完成信用认证", PerfectInformationActivity.class).getBooleanExtra("islend", true));
        paid(false);
        profile("degrees", "companyname");
        String fee = "发布出借需要先完成信用认证,信用认证需要支付少许费用";
        // The fee page's URL names the user by phone.
        String payPage = requirement(add, fee, WebViewActivity.class).getStringExtra("url");
        assertEquals("http://www.marketapi.example/api/iou/certPay?phone=" + PHONE, payPage);
        // Loading the pay page leaves certPaid empty, so the fee dialog comes back on the next try
        // and no lend is ever sent.
        HttpUtil.get(HttpUtil.url(payPage));
        assertEquals(0, iou("certPaid").size());
        requirement(add, fee, WebViewActivity.class);
        assertEquals(0, server.hits("/api/iou/lend/add"));
    }

    private static Intent requirement(Activity add, String message, Class<?> screen) throws Exception {
        // One blocked publish: the dialog must show message, its positive answer must start
        // screen, and the started intent is returned for further checks.
        click(add, R.id.btn_confirm);
        assertEquals(message, message());
        answer(BUTTON_POSITIVE);
        return next(add, screen);
    }

    @Test
    public void borrowRequestIsCheckedThenPublished() throws Exception {
        loggedIn();
        click(iouTab().findViewById(R.id.ask_lend));
        AddAskLendActivity add = open(main, AddAskLendActivity.class);
        // The amount, then the duration, is required; a duration of 0 with a rate filled in is
        // refused as an incorrect value.
        click(add, R.id.btn_confirm);
        assertEquals("请填写借款金额", toast());
        ((TextView) add.findViewById(R.id.et_money)).setText("2000");
        click(add, R.id.btn_confirm);
        assertEquals("请填写借款时长", toast());
        ((TextView) add.findViewById(R.id.et_days)).setText("0");
        ((TextView) add.findViewById(R.id.et_rate)).setText("10");
        click(add, R.id.btn_confirm);
        assertEquals("请填写正确的数值", toast());
        ((TextView) add.findViewById(R.id.et_days)).setText("30");
        click(add, R.id.btn_confirm);
        // The published request starts with an empty active_borrow_money, to_confirm 0 and no
        // tags.
        assertEquals(JsonParser.parseString("{borrow_money:'2000元',borrow_time:'30天',year_rate:'10%',active_borrow_money:'',"
                + "to_confirm:0,tags:[]}"), mine("asks", null));
        assertEquals("发布成功", toast());
        assertTrue(add.isFinishing());
    }

    // ---- the bank card

    @Test
    public void bankCardShowsTheBoundCardOrTheFormAndThePaymentAnswer() throws Exception {
        loggedIn();
        // The server starts with a card for the user, so the screen shows the bound layout with
        // the masked card number.
        BindBankActivity bound = fromMyTab(R.id.layout_bank, BindBankActivity.class);
        assertEquals(View.VISIBLE, bound.findViewById(R.id.layout_has_bind).getVisibility());
        assertEquals("银行卡已绑定 王小明 6222 **** **** 3445 工商银行",
                text(bound, R.id.ll_title_text, R.id.bind_name, R.id.bind_cardno, R.id.bind_bank));

        // With the card removed, the same row opens the form instead.
        card(false);
        click(main, R.id.layout_bank);
        BindBankActivity form = open(main, BindBankActivity.class);
        assertEquals(View.VISIBLE, form.findViewById(R.id.layout_no_bind).getVisibility());
        form.mName.setText("王小明");
        form.mIdNo.setText("11010119900101123X");
        form.mBankNo.setText("6217000010001234567");
        click(form.jump_btn);
        // PayRequester answers with ret_code 9999, so the dialog shows its ret_msg, the status
        // code and the raw answer.
        assertTrue(message().startsWith("支付服务不可用,未完成绑卡\n交易状态码：9999\n返回报文:"));
        synchronized (server) {
            // The server's first payErrors entry holds exactly the dialog text, and no card is
            // saved.
            assertEquals(message(), server.state().getAsJsonObject("iou").getAsJsonArray("payErrors")
                    .get(0).getAsJsonObject().get("content").getAsString());
            assertFalse(iou("cards").has(PHONE));
        }
    }

    @Test
    public void bankFormChecksItsFieldsAndABoundAnswerSavesTheCard() throws Exception {
        // Only the username is stored; the login flag is not set for this screen.
        SpUtil.putString("username", PHONE);
        card(false);
        BindBankActivity form = start(new Intent(app(), BindBankActivity.class));
        // Fields are checked in the order name, ID number, bank number, and then a bank number
        // that is too short is refused.
        click(form.jump_btn);
        assertEquals("请填写姓名", toast());
        form.mName.setText("王小明");
        click(form.jump_btn);
        assertEquals("请填写身份证号", toast());
        form.mIdNo.setText("11010119900101123X");
        click(form.jump_btn);
        assertEquals("请填写银行卡信息", toast());
        form.mBankNo.setText("6217");
        click(form.jump_btn);
        assertEquals("银行卡号有误", toast());
        form.mBankNo.setText("6217000010001234567");
        click(form.jump_btn);
        // The first key of bindRequests, the order number the server made for this binding
        // request.
        String order = iou("bindRequests").keySet().iterator().next();
        // the answer a payment service gives when it has bound the card
        ((Handler) ReflectionHelpers.getField(form, "handler")).obtainMessage(1, "{\"ret_code\":\"0000\",\"no_order\":\"" + order + "\"}").sendToTarget();
        settle();
        // A success code with the matching order makes the screen submit the bind, after which the
        // server holds the card with a bank name.
        assertEquals("建设银行", iou("cards").getAsJsonObject(PHONE).get("bankName").getAsString());
        assertEquals("绑卡成功", toast());
        assertTrue(form.isFinishing());
    }
}
