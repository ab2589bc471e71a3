/*
 * Runs the login, registration, password-reset and registration-check screens end to end against
 * the stub server inherited from AppTest, starting from the home screen where the flow needs it.
 * The public static helpers press, click, type, text, started and code are shared with other
 * tests. click is press followed by settle, so requests reach the server and their answers are
 * handled. Each press first advances the clock by one second to get past the screens' click
 * debounce. Server state is always read under a lock on the server, and verification codes come
 * from the server's per-phone SMS inbox. SmsInbox is a content provider used by the SMS autofill
 * tests.
 */
package com.market.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lygj.AppTest;
import com.lygj.R;
import com.lygj.app.App;
import com.lygj.config.AppConfig;
import com.lygj.util.SpUtil;
import com.market.account.activity.CheckRegisterActivity;
import com.market.account.activity.UserForgetPwdActivity;
import com.market.account.activity.UserLoginActivity;
import com.market.account.activity.UserRegisterActivity;
import com.market.demo.DemoLoginActivity;
import com.market.demo.DemoMainActivity;
import com.market.main.MainActivity;
import com.market.main.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.AccountApi;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account screens, from the app's start against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTest {

    /** Registered in stubs/data.json with password abc123. */
    public static final String USER = "13800138000";
    /**
     * A phone number that is not in the stub data, used for code login and registration.
     */
    public static final String NEW = "13912345678";

    /** The "my" tab while logged out, then the login screen it asks for. */
    private UserLoginActivity openLogin(String savedPhone) throws Exception {
        // When a phone is given it is saved as "username" before launch, so the login screen
        // prefills it; null leaves the preference unset.
        if (savedPhone != null) {
            SpUtil.putString("username", savedPhone);
        }
        // Tapping the my tab while logged out records a start of the login screen, which start
        // then creates.
        MainActivity main = (MainActivity) launch();
        main.findViewById(R.id.rb_homemy).performClick();
        return start(shadowOf(main).getNextStartedActivity());
    }

    /** A click past the 500 ms debounce, and the requests it makes answered. */
    public static void click(Activity activity, int id) throws Exception {
        press(activity, id);
        settle();
    }

    /** A click that asks the server nothing. */
    static void press(Activity activity, int id) {
        // Advancing the clock by a second keeps consecutive presses more than 500 ms apart, so the
        // debounce swallows none of them.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        activity.findViewById(id).performClick();
        // idle runs posted main-looper work such as toasts, but does not wait for network replies;
        // click adds settle for those.
        idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String started(Activity activity) {
        // Takes the next recorded start off the queue, so a second call returns the start after
        // it; with none left, getComponent fails on null.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** The code in the last SMS the server sent to the phone. */
    public static String code(StubServer server, String phone) {
        // The inbox lists messages in order, so the last entry is the newest.
        List<String> inbox = AccountApi.inbox(server, phone);
        // Takes the first run of six digits in the newest message; if there is none, the assert
        // fails.
        Matcher m = Pattern.compile("\\d{6}").matcher(inbox.get(inbox.size() - 1));
        assertTrue(m.find());
        return m.group();
    }

    /** Sends a code to the phone on the screen and types what the server sent. */
    void sendAndTypeCode(Activity screen, String phone) throws Exception {
        // The phone must be typed before the send click, which validates it. The code is read only
        // after click has settled, once the server has recorded the SMS.
        type(screen, R.id.user_phone, phone);
        click(screen, R.id.tv_sendverification);
        type(screen, R.id.et_verification, code(server, phone));
    }

    private static void tick(int seconds) {
        // Advances the main looper's clock by whole seconds, running every countdown tick that
        // falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void myTabOpensLoginWithTheSavedPhone() throws Exception {
        UserLoginActivity login = openLogin(USER);
        assertEquals(USER, text(login, R.id.user_phone));
        // The name label masks the middle four digits: 13800138000 shows as 138****8000.
        assertEquals("138****8000", text(login, R.id.tv_user_name));
        // A fresh login screen is in code mode: the code group is shown and the password field is
        // gone.
        assertEquals(View.VISIBLE, login.findViewById(R.id.rl_verificationgroup).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.et_password).getVisibility());
    }

    @Test
    public void sendCodeStartsTheCountdownAndTheServerSendsACode() throws Exception {
        UserLoginActivity login = openLogin(NEW);
        click(login, R.id.tv_sendverification);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // Once the server confirms, the send button turns into a disabled 60-second countdown.
        assertEquals("60秒", text(login, R.id.tv_sendverification));
        assertFalse(login.findViewById(R.id.tv_sendverification).isEnabled());
        assertEquals(1, AccountApi.inbox(server, NEW).size());
    }

    @Test
    public void badPhonesShowTheirToastsAndSendNothing() throws Exception {
        UserLoginActivity login = openLogin(null);
        // An empty phone, a 12-digit one and an 11-digit one starting 12 each have their own
        // toast, and the same checks run for both send and login.
        String[][] cases = {{"", "手机号码不能为空"}, {"138001380001", "手机号格式不正确"}, {"12800138000", "手机号码输入不正确"}};
        for (String[] c : cases) {
            type(login, R.id.user_phone, c[0]);
            press(login, R.id.tv_sendverification);
            assertEquals(c[0], c[1], ShadowToast.getTextOfLatestToast());
            // Resetting the toasts between the two presses proves the login button raised the
            // toast itself, instead of leaving the one from send.
            ShadowToast.reset();
            press(login, R.id.tv_login);
            assertEquals(c[0], c[1], ShadowToast.getTextOfLatestToast());
        }
        // settle lets any request that was made reach the server, so a zero hit count cannot come
        // from requests still in flight.
        settle();
        assertEquals(0, server.hits("/api/user/sendSms") + server.hits("/api/user/login"));
    }

    @Test
    public void countdownEndsAfterSixtySecondsAndRestartsFromSixty() throws Exception {
        UserLoginActivity login = openLogin(NEW);
        TextView send = (TextView) login.findViewById(R.id.tv_sendverification);
        click(login, R.id.tv_sendverification);
        assertEquals("60秒", send.getText().toString());
        // Robolectric adds a 15 ms frame to each tick's redraw, so the end is checked with a margin
        tick(58);
        assertTrue(send.getText().toString().matches("[1-3]秒"));
        assertFalse(send.isEnabled());
        // Four more seconds, 62 in all, is past the end: the label shows the resend text and the
        // button is enabled again.
        tick(4);
        assertEquals("重新发送", send.getText().toString());
        assertTrue(send.isEnabled());
        // A resend starts again at 60 and reads 59 one second later, and the server has now sent
        // two codes.
        click(login, R.id.tv_sendverification);
        assertEquals("60秒", send.getText().toString());
        tick(1);
        assertEquals("59秒", send.getText().toString());
        assertEquals(2, AccountApi.inbox(server, NEW).size());
    }

    @Test
    public void loginByCodeOpensTheDemoRefreshesHomeAndSurvivesARestart() throws Exception {
        UserLoginActivity login = openLogin(NEW);
        sendAndTypeCode(login, NEW);
        // The home hit count is taken before login, so the later comparison shows that the login
        // caused at least one new home request.
        int homeHits = server.hits("/api/home/index");
        click(login, R.id.tv_login);
        assertTrue(login.isFinishing());
        // The login screen finishes, and the main screen kept in MainActivity.instance is the one
        // that starts the demo.
        assertEquals(DemoMainActivity.class.getName(), started(MainActivity.instance));
        assertTrue(server.hits("/api/home/index") > homeHits);
        String uid;
        // The server's state is read under its monitor, as every access to it in these tests is.
        synchronized (server) {
            uid = server.state().getAsJsonObject("users").getAsJsonObject(NEW).get("uid").getAsString();
        }
        // A new AppConfig reloads the saved login, so the session and its uid outlast a restart,
        // and the phone stays saved as username.
        AppConfig restarted = new AppConfig();
        assertTrue(restarted.isLogin());
        assertEquals(uid, restarted.getUserInfo().getUid());
        assertEquals(NEW, SpUtil.getString("username"));
    }

    @Test
    public void shortAndWrongCodesAreRefusedAndTheThirdWrongOneSwitchesToPassword() throws Exception {
        UserLoginActivity login = openLogin(USER);
        sendAndTypeCode(login, USER);
        // A five-digit code is refused on the device with a toast, and no login request is made.
        type(login, R.id.et_verification, "12345");
        click(login, R.id.tv_login);
        assertEquals("验证码输入不正确", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.hits("/api/user/login"));
        // Picks a six-digit code that differs from the real one, so the server must reject it: if
        // the real code is 000000, 111111 is sent.
        String wrong = code(server, USER).equals("000000") ? "111111" : "000000";
        type(login, R.id.et_verification, wrong);
        click(login, R.id.tv_login);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // After one wrong code the user is still logged out and the screen stays in code mode.
        assertFalse(App.getConfig().isLogin());
        assertEquals(View.VISIBLE, login.findViewById(R.id.rl_verificationgroup).getVisibility());
        // Two more submits of the same wrong code make three in a row.
        click(login, R.id.tv_login);
        click(login, R.id.tv_login);
        // the server answers 1000 on the third: log in by password instead
        assertEquals("验证码错误次数过多，请使用密码登录", ShadowToast.getTextOfLatestToast());
        // The screen switches itself to password mode and stays open.
        assertEquals(View.GONE, login.findViewById(R.id.rl_verificationgroup).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.et_password).getVisibility());
        assertFalse(login.isFinishing());
    }

    @Test
    public void loginByPasswordAfterSwitchingMode() throws Exception {
        UserLoginActivity login = openLogin(USER);
        // tv_passwordlogin shows the password field; the stub user's password is abc123.
        click(login, R.id.tv_passwordlogin);
        assertEquals(View.VISIBLE, login.findViewById(R.id.et_password).getVisibility());
        type(login, R.id.et_password, "abc123");
        click(login, R.id.tv_login);
        assertTrue(login.isFinishing());
        assertTrue(App.getConfig().isLogin());
        assertEquals(DemoMainActivity.class.getName(), started(MainActivity.instance));
    }

    @Test
    public void passwordRulesShowTheirToasts() throws Exception {
        UserLoginActivity login = openLogin(USER);
        click(login, R.id.tv_passwordlogin);
        // Too short, too long, containing a space, or containing a character outside digits,
        // letters and underscore: each is refused locally. Only abc124, well formed but wrong,
        // reaches the server.
        String[][] cases = {{"abc12", "密码必须为6~16字符"}, {"abcdefgh123456789", "密码必须为6~16字符"},
                {"abc 123", "密码不能包含空格"}, {"abc-123", "格式错误，密码只能由6~16位数字、字母或下划线组成"},
                {"abc124", "密码错误"}};
        for (String[] c : cases) {
            type(login, R.id.et_password, c[0]);
            click(login, R.id.tv_login);
            assertEquals(c[0], c[1], ShadowToast.getTextOfLatestToast());
        }
        // Exactly one login request proves the first four cases never left the device.
        assertEquals(1, server.hits("/api/user/login"));
        assertFalse(App.getConfig().isLogin());
    }

    @Test
    public void registerForgetMoreAndAgreementLeadWhereTheCodeSends() throws Exception {
        UserLoginActivity login = openLogin(USER);
        // press rather than click, since these taps only start screens and ask the server nothing.
        press(login, R.id.tv_passwordlogin);
        press(login, R.id.tv_register);
        assertEquals(UserRegisterActivity.class.getName(), started(login));
        press(login, R.id.tv_forget_pwd);
        assertEquals(UserForgetPwdActivity.class.getName(), started(login));
        press(login, R.id.tv_loan_agreement);
        Intent agreement = shadowOf(login).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals(App.getConfig().loanAgreementUrl, agreement.getStringExtra("url"));
        // The more sheet is opened twice. Item 0 (register) and item 1 (switch account) both lead
        // to the registration check with clear-top and single-top flags, and both close the login
        // screen.
        for (int item = 0; item < 2; item++) {
            press(login, R.id.tv_login_more);
            Dialog sheet = ShadowDialog.getLatestDialog();
            // The first child of the sheet's content view holds the items in order.
            ViewGroup items = (ViewGroup) ((ViewGroup) sheet.findViewById(android.R.id.content)).getChildAt(0);
            assertEquals(item == 0 ? "注册" : "切换账户", ((TextView) items.getChildAt(item)).getText().toString());
            items.getChildAt(item).performClick();
            idle();
            Intent next = shadowOf(login).getNextStartedActivity();
            assertEquals(CheckRegisterActivity.class.getName(), next.getComponent().getClassName());
            // The flags must be exactly these two; any extra flag fails the check.
            assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, next.getFlags());
            assertTrue(login.isFinishing());
        }
    }

    @Test
    public void registerLogsTheNewUserIn() throws Exception {
        UserRegisterActivity register = start(new Intent(App.getContext(), UserRegisterActivity.class));
        type(register, R.id.user_phone, USER);
        // Asking for a code for an already registered phone is refused with a toast, and the same
        // screen then goes on with NEW.
        click(register, R.id.tv_sendverification);
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        sendAndTypeCode(register, NEW);
        // The password format is checked before the submit reaches the server.
        type(register, R.id.et_password, "abc-12");
        click(register, R.id.tv_submit);
        assertEquals("格式错误，密码只能由6~16位数字、字母或下划线组成", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_password, "new_pw1");
        click(register, R.id.tv_submit);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(register.isFinishing());
        assertTrue(App.getConfig().isLogin());
        synchronized (server) {
            JsonObject user = server.state().getAsJsonObject("users").getAsJsonObject(NEW);
            // The stub stores the password as given, so the registration is checked by reading it
            // back.
            assertEquals("new_pw1", user.get("password").getAsString());
        }
    }

    @Test
    public void forgottenPasswordIsReplaced() throws Exception {
        UserForgetPwdActivity forget = start(new Intent(App.getContext(), UserForgetPwdActivity.class));
        // The existing user's password is replaced after a code check, and the stored value is
        // read back under the lock.
        sendAndTypeCode(forget, USER);
        type(forget, R.id.et_password, "fresh_99");
        click(forget, R.id.tv_submit);
        assertEquals("密码已重置", ShadowToast.getTextOfLatestToast());
        assertTrue(forget.isFinishing());
        synchronized (server) {
            JsonObject user = server.state().getAsJsonObject("users").getAsJsonObject(USER);
            assertEquals("fresh_99", user.get("password").getAsString());
        }
    }

    @Test
    public void checkRegisterSendsARegisteredPhoneToLoginAndAnotherToRegistration() throws Exception {
        CheckRegisterActivity check = start(new Intent(App.getContext(), CheckRegisterActivity.class));
        type(check, R.id.user_phone, USER);
        // tv_next checks the phone with the server. A registered phone goes to login and any other
        // to registration, each passed on as the "phone" extra.
        click(check, R.id.tv_next);
        Intent next = shadowOf(check).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(USER, next.getStringExtra("phone"));
        type(check, R.id.user_phone, NEW);
        click(check, R.id.tv_next);
        next = shadowOf(check).getNextStartedActivity();
        assertEquals(UserRegisterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(NEW, next.getStringExtra("phone"));
    }

    @Test
    public void demoLoginLogsInThroughTheSamePresenters() throws Exception {
        // The main screen is set up first because the demo login ends by having
        // MainActivity.instance start the demo.
        launch();
        DemoLoginActivity demo = start(new Intent(App.getContext(), DemoLoginActivity.class));
        sendAndTypeCode(demo, NEW);
        // The demo login uses the same code sending, so its countdown starts the same way.
        assertEquals("60秒", text(demo, R.id.tv_sendverification));
        click(demo, R.id.tv_login);
        assertTrue(demo.isFinishing());
        assertTrue(App.getConfig().isLogin());
        assertEquals(NEW, SpUtil.getString("username"));
        assertEquals(DemoMainActivity.class.getName(), started(MainActivity.instance));
    }

    /** Stands in for the phone's SMS inbox: the newest message is {@link #body}. */
    public static class SmsInbox extends ContentProvider {
        /**
         * Tests set this before notifying; every query returns one row with this value in a single
         * "body" column, whatever uri or selection is asked for.
         */
        static String body;

        @Override
        public boolean onCreate() {
            // There is nothing to set up, and returning true marks the provider as loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"body"});
            cursor.addRow(new Object[]{body});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The remaining provider operations do nothing: no type, no insert, and nothing
            // deleted or updated.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void anIncomingSmsFillsInItsCode() throws Exception {
        Robolectric.setupContentProvider(SmsInbox.class, "sms");
        UserLoginActivity login = openLogin(NEW);
        Uri sms = Uri.parse("content://sms/inbox/1");
        // A message whose digit runs are ten and five digits long holds no code, so the field is
        // expected to stay empty.
        SmsInbox.body = "【客服】请致电4008123456或10086，祝您生活愉快";
        // notifyChange wakes the login screen's observer, which then queries the provider.
        login.getContentResolver().notifyChange(sms, null);
        idle();
        assertEquals("", text(login, R.id.et_verification));
        click(login, R.id.tv_sendverification);
        List<String> inbox = AccountApi.inbox(server, NEW);
        // The newest real SMS with a ten-digit number appended; only its six-digit code should be
        // filled in.
        SmsInbox.body = inbox.get(inbox.size() - 1) + "客服电话4008123456";
        login.getContentResolver().notifyChange(sms, null);
        idle();
        assertEquals(code(server, NEW), text(login, R.id.et_verification));
        // The filled-in code is accepted by the server and logs the user in.
        click(login, R.id.tv_login);
        assertTrue(App.getConfig().isLogin());
    }

    @Test
    public void closedLoginScreensStopWatchingTheSms() throws Exception {
        launch();
        // Each login screen is taken through its whole lifecycle to destroy.
        Robolectric.buildActivity(UserLoginActivity.class).setup().pause().stop().destroy();
        Robolectric.buildActivity(DemoLoginActivity.class).setup().pause().stop().destroy();
        assertTrue(shadowOf(App.getContext().getContentResolver()).getContentObservers(Uri.parse("content://sms/")).isEmpty());
    }
}
