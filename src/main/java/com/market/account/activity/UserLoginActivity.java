/*
 * Drives the login screen, which offers a phone number plus either an SMS code or a password.
 * Clicks arrive in onClick, are checked locally, and are then passed to presenter (login) or
 * smsPresenter (code request). Results come back through the view callbacks: onCaptchaSent starts
 * a 60-second countdown that runs on countdownHandler, onLoginError can switch the mode, and
 * onLoginSuccess posts a LoginEvent and closes the screen. initData must run first, because it
 * registers the SMS content observer whose smsCode the handler reads and which onDestroy
 * unregisters.
 */
package com.market.account.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.AppSwitch;
import com.lygj.R;
import com.lygj.app.App;
import com.lygj.util.ClickUtils;
import com.lygj.util.LogUtils;
import com.lygj.util.PhoneUtil;
import com.lygj.util.TextViewUtil;
import com.lygj.util.ToastUtil;
import com.lygj.util.ValidateUtils;
import com.lygj.base.BaseActivity;
import com.lygj.dialog.ActionSheetDialog;
import com.lygj.events.LoginEvent;
import com.market.account.contract.CaptchaContract;
import com.market.account.contract.LoginContract;
import com.market.account.contract.VerifyCodeContract;
import com.market.account.presenter.CaptchaPresenter;
import com.market.account.presenter.VerifyCodePresenter;
import com.market.account.presenter.LoginPresenter;
import com.market.account.bean.CaptchaUrlBean;
import com.market.account.bean.UserInfoBean;
import com.market.authentication.activity.PerfectInformationActivity;
import com.market.demo.DemoMainActivity;
import com.market.demo.DemoPhoneActivity;
import com.market.lend.fragment.HomeLendFragment;
import com.market.main.MainActivity;
import com.market.main.UpdateChecker;
import com.market.main.WebViewActivity;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc: 登录页
 */
public class UserLoginActivity extends BaseActivity<LoginPresenter>
        implements CaptchaContract.CaptchaView, VerifyCodeContract.VerifyCodeView, LoginContract.LoginView {
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.tv_login)
    TextView mTvLogin;
    @BindView(R.id.tv_forget_pwd)
    TextView mTvForgetPwd;
    @BindView(R.id.tv_register)
    TextView mTvRegister;
    @BindView(R.id.tv_verifycodelogin)
    TextView mTvVerifyCodeLogin;
    @BindView(R.id.tv_passwordlogin)
    TextView mTvPasswordLogin;
    @BindView(R.id.et_verification)
    EditText mEtVerification;
    @BindView(R.id.tv_sendverification)
    TextView mTvSendVerification;
    @BindView(R.id.tv_login_more)
    TextView mTvLoginMore;
    @BindView(R.id.scrollview)
    ScrollView mScrollview;
    @BindView(R.id.rl_verificationgroup)
    RelativeLayout mRlVerification;

    /**
     * Set only by readIntentExtras, from the "phone" extra, and trimmed there.
     */
    private String loginPhone;
    private String captchaUrl;
    @BindView(R.id.user_phone)
    EditText mEtUserPhone;
    @BindView(R.id.iv_logo)
    ImageView mIvLogo;
    @BindView(R.id.tv_verifycode_view)
    View mVerifycodeView;
    @BindView(R.id.tv_password_view)
    View mPasswordView;
    @BindView(R.id.tv_loan_agreement)
    TextView mTvLoanAgreement;
    /**
     * Attached with a null view in initPresenter, so no captcha result is delivered back to this
     * screen through it.
     */
    private CaptchaPresenter captchaPresenter;
    private VerifyCodePresenter smsPresenter;
    /**
     * Runs on the thread that creates the activity and serves two jobs: the SMS countdown, and
     * filling in a code when message 10 arrives from smsObserver.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case COUNTDOWN_MSG:
                    // Each tick shows the current value and then decrements, so after
                    // startCountdown(true) sets 60 the button reads "60秒" down to "1秒". The next
                    // tick, about 60 s after the first, finds 0 and restores "重新发送".
                    if (countdownSeconds > 0) {
                        mTvSendVerification.setText(countdownSeconds + "秒");
                        countdownHandler.sendEmptyMessageDelayed(COUNTDOWN_MSG, 1000);
                        countdownSeconds--;
                    } else {
                        startCountdown(false);
                    }
                    break;
                // Copies smsObserver.smsCode into the code field and puts the cursor at its end;
                // this assumes registerSmsObserver has already set smsObserver.
                case 10:
                    mEtVerification.setText(smsObserver.smsCode);
                    mEtVerification.setSelection(smsObserver.smsCode.length());
                    break;
                // Any other message code resets the send button just as a finished countdown does.
                default:
                    startCountdown(false);
                    break;
            }
        }
    };
    private static final int COUNTDOWN_MSG = 0x01;
    /* 预展示或填充的手机号 */
    private String presetPhone = null;
    /* 密码框的提示文字 */
    private String presetMessage = "";
    //登录模式
    enum LoginMode {password, verificationCode}

    /**
     * Decides which branch the login click takes; it changes only through switchLoginMode.
     */
    LoginMode loginMode = LoginMode.verificationCode;
    private SmsContentObserver smsObserver;
    private Uri smsUri = Uri.parse("content://sms/");
    /**
     * Counts the seconds left on the resend button; startCountdown resets it to 60.
     */
    private int countdownSeconds;
    /**
     * Written by each checkPhoneInput call and read right after it by the SMS request and both
     * login calls.
     */
    String phoneNumber;// 输入的电话号码

    @Override
    public void initPresenter() {
        // presenter carries out both login calls. smsPresenter is used only to request SMS
        // codes.
        presenter.attachView(this);
        // Each presenter needs attachView before use, or its callbacks into this activity have no
        // target.
        smsPresenter = new VerifyCodePresenter();
        smsPresenter.attachView(this);
        captchaPresenter = new CaptchaPresenter();
        captchaPresenter.attachView(null);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_login;
    }

    @Override
    public void initData() {
        //设置手机号
        presetPhone = getIntent().getStringExtra("phone");
        // Used only as the password field's hint in initViews; a missing extra gives null, which
        // initViews skips.
        presetMessage = getIntent().getStringExtra("message");
        // initViews forces verification-code mode, so the screen always opens in that mode
        // whatever loginMode held before.
        initViews();
        //注册短信验证码观察者
        registerSmsObserver();
        // Passes the agreement text from character 8 to its end, with the blue colour resource, to
        // TextViewUtil.setColorSpan.
        TextViewUtil.setColorSpan(mTvLoanAgreement, 8, mTvLoanAgreement.getText().length(), ContextCompat.getColor(context, R.color.actionsheet_blue));
        // A "phone" extra wins over the demo number; the static demo number is cleared after use,
        // so it fills the field only once.
        if (!TextUtils.isEmpty(presetPhone)) {
            mEtUserPhone.setText(presetPhone);
        } else if (DemoPhoneActivity.phoneNumber != null) {
            mEtUserPhone.setText(DemoPhoneActivity.phoneNumber);
            DemoPhoneActivity.phoneNumber = null;
        }
        checkAppVersion();//检查版本更新
    }

    /**
     * 版本更新
     */
    private void checkAppVersion() {
        String versionName;
        // If the version name can't be read, the error is logged and the update check is skipped
        // for this call.
        try {
            versionName = getVersionName();
        } catch (Exception e) {
            LogUtils.error("getVersionNameErr:---" + e.getMessage());
            return;
        }
        new UpdateChecker().check(this, versionName);
    }

    // 返回版本号
    private String getVersionName() throws Exception {
        PackageManager packageManager = getPackageManager();
        // Flags 0 asks for no extra package data, since only versionName is read.
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        return packInfo.versionName;
    }

    private void initViews() {
        titleBar.setTitle("登录");
        //按屏幕宽高设置logo尺寸
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        ViewGroup.LayoutParams params = mIvLogo.getLayoutParams();
        params.width = screenWidth;
        // The logo spans the full screen width and 28.5% of the height, truncated; for example, a
        // 1920 px tall screen gives (int) 547.2 = 547 px.
        params.height = (int) (screenHeight * 0.285);
        mIvLogo.setLayoutParams(params);

        if (!TextUtils.isEmpty(presetMessage)) {
            mEtPassword.setHint(presetMessage);
        }
        // A missing "tag" extra gives null, which leaves the text view empty.
        mTvUserName.setText(getIntent().getStringExtra("tag"));

        // The listener is never removed, so every layout pass (for example the keyboard opening)
        // scrolls the form back to y = 200.
        mScrollview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mScrollview.smoothScrollTo(0, 200);
            }
        });
        switchLoginMode(LoginMode.verificationCode);
    }

    /**
     * 登录模式切换
     */
    void switchLoginMode(LoginMode mode) {
        // The two branches are mirror images: the active tab turns blue and shows its underline,
        // and the other input group plus the register and forgot links are hidden or shown.
        // loginMode is updated here so onClick reads the same mode the user sees.
        switch (mode) {
            case verificationCode:
                mTvPasswordLogin.setTextColor(getResources().getColor(R.color.black_21));
                mPasswordView.setVisibility(View.GONE);
                mTvVerifyCodeLogin.setTextColor(getResources().getColor(R.color.actionsheet_blue));
                mVerifycodeView.setVisibility(View.VISIBLE);
                loginMode = LoginMode.verificationCode;
                mRlVerification.setVisibility(View.VISIBLE);
                mEtPassword.setVisibility(View.GONE);
                mTvRegister.setVisibility(View.GONE);
                mTvForgetPwd.setVisibility(View.GONE);
                break;
            case password:
                mTvPasswordLogin.setTextColor(getResources().getColor(R.color.actionsheet_blue));
                mPasswordView.setVisibility(View.VISIBLE);
                mTvVerifyCodeLogin.setTextColor(getResources().getColor(R.color.black_21));
                mVerifycodeView.setVisibility(View.GONE);
                loginMode = LoginMode.password;
                mRlVerification.setVisibility(View.GONE);
                mEtPassword.setVisibility(View.VISIBLE);
                mTvRegister.setVisibility(View.VISIBLE);
                mTvForgetPwd.setVisibility(View.VISIBLE);
                break;
        }
    }

    @OnClick({R.id.tv_sendverification, R.id.tv_login, R.id.tv_verifycodelogin, R.id.tv_passwordlogin, R.id.tv_register,
            R.id.tv_forget_pwd, R.id.tv_loan_agreement, R.id.tv_login_more})
    public void onClick(View view) {
        // Clicks that ClickUtils.isFastClick reports as too quick are dropped before any request
        // is sent.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_sendverification://发送验证码
                // The phone check also stores the number in phoneNumber, which is the value sent
                // with the request.
                if (checkPhoneInput()) {
                    //发送登录验证码
                    smsPresenter.requestSmsCode(phoneNumber, "login_sms_verification");
                }
                break;
            case R.id.tv_login:
                if (checkPhoneInput()) {
                    switch (loginMode) {
                        case password://密码登录
                            String psw = mEtPassword.getText().toString().trim();
                            // The order of checks sets the message shown: length first, measured
                            // on the untrimmed field, then isValidPassword on the trimmed text.
                            // Only after those does a space get the space-specific message. For
                            // example, a 4-character entry fails on length before its content is
                            // looked at.
                            if (mEtPassword.length() >= 6 && mEtPassword.length() <= 16) {
                                if (ValidateUtils.isValidPassword(psw)) {
                                    presenter.login(phoneNumber, psw);
                                } else if (psw.contains(" ")) {
                                    ToastUtil.show("密码不能包含空格");
                                } else
                                    ToastUtil.show("格式错误，密码只能由6~16位数字、字母或下划线组成");
                            } else {
                                ToastUtil.show("密码必须为6~16字符");
                            }
                            break;
                        case verificationCode://验证码登录
                            String code = mEtVerification.getText().toString().trim();
                            // Codes shorter than 6 characters after trimming are rejected locally;
                            // longer ones still go to the server.
                            if (code.length() < 6) {
                                ToastUtil.show("验证码输入不正确");
                            } else {
                                presenter.login(phoneNumber, code, "login_by_verification");
                            }
                            break;
                    }
                }
                break;
            case R.id.tv_verifycodelogin://切换到验证码登录
                // The field of the mode being left is cleared, so switching back starts empty.
                mEtPassword.setText("");
                switchLoginMode(LoginMode.verificationCode);
                break;
            case R.id.tv_passwordlogin://切换到密码登录
                mEtVerification.setText("");
                switchLoginMode(LoginMode.password);
                break;
            case R.id.tv_register://注册
                startActivity(new Intent(this, UserRegisterActivity.class));
                break;
            case R.id.tv_forget_pwd://忘记密码
                startActivity(new Intent(this, UserForgetPwdActivity.class));
                break;
            case R.id.tv_loan_agreement:
                Intent webViewIntent = new Intent(context, WebViewActivity.class);
                // The URL comes from the app config at click time, not when the screen is created.
                webViewIntent.putExtra("url", App.getConfig().loanAgreementUrl);
                startActivity(webViewIntent);
                break;
            case R.id.tv_login_more:
                // Both sheet items currently do the same thing: open CheckRegisterActivity, close
                // this screen and hide the keyboard.
                new ActionSheetDialog(this).builder().setCancelable(true).setCanceledOnTouchOutside(false)
                        .addSheetItem("注册", ActionSheetDialog.SheetItemColor.Red,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        Intent intent = new Intent(UserLoginActivity.this, CheckRegisterActivity.class);
                                        // CLEAR_TOP removes any activities above an existing
                                        // CheckRegisterActivity in the task, and SINGLE_TOP reuses
                                        // that instance instead of creating a new one.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        startActivity(intent);
                                        finish();
                                        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(mEtPassword.getWindowToken(), 0);
                                    }
                                })
                        .addSheetItem("切换账户", ActionSheetDialog.SheetItemColor.Red,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        Intent intent = new Intent(UserLoginActivity.this, CheckRegisterActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        startActivity(intent);
                                        finish();
                                        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(mEtPassword.getWindowToken(), 0);
                                    }
                                }).show();
                break;
        }
    }

    /**
     * 验证手机号输入格式
     */
    private boolean checkPhoneInput() {
        // The text is not trimmed, so leading or trailing spaces count toward the 11-character
        // limit and are passed to PhoneUtil.isPhoneNumber.
        phoneNumber = mEtUserPhone.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtil.show("手机号码不能为空");
        } else if (phoneNumber.length() > 11) {
            ToastUtil.show("手机号格式不正确");
        } else if (!PhoneUtil.isPhoneNumber(phoneNumber)) {
            ToastUtil.show("手机号码输入不正确");
        } else {
            return true;
        }
        return false;
    }

    @Override
    public void onCaptchaUrlSuccess(CaptchaUrlBean captchaUrlBean) {
        // This local shadows the captchaUrl field; the field itself is left untouched.
        String captchaUrl = captchaUrlBean.getCaptchaUrl();
        Intent intent = new Intent(this, UserRegisterActivity.class);
        // Forwards the preset phone from the launching intent, not the number currently typed in
        // the field.
        intent.putExtra("phone", presetPhone);
        intent.putExtra("captchaUrl", captchaUrl);
        startActivity(intent);
    }

    @Override
    public void onLoginError(String msg, int responseCode) {
        // Response code 1000 moves the user to password mode; every other error is only logged
        // here, not shown.
        if (responseCode == 1000) {

            switchLoginMode(LoginMode.password);
        } else {
            LogUtils.error(msg);
        }
    }

    private void readIntentExtras() {
        loginPhone = getIntent().getStringExtra("phone");
        captchaUrl = getIntent().getStringExtra("captchaUrl");
        // A missing or empty phone number shows a toast and finishes the activity instead of
        // continuing.
        if (PhoneUtil.isEmpty(loginPhone)) {
            ToastUtil.show("手机号码获取失败，请重试");
            this.finish();
        } else {
            loginPhone = loginPhone.trim();
        }
    }

    /**
     * 注册短信验证码观察者
     */
    private void registerSmsObserver() {
        smsObserver = new SmsContentObserver(countdownHandler);
        getContentResolver().registerContentObserver(smsUri, true, smsObserver);
    }

    /**
     * 验证码倒计时
     *
     * @param start true开始倒计时，false恢复为重新发送
     */
    private void startCountdown(boolean start) {
        // Both branches reset the counter, so a new countdown always starts from 60 however the
        // last one ended.
        countdownSeconds = 60;
        if (start) {
            // The first tick is sent at once; the handler then schedules each following tick 1000
            // ms apart.
            countdownHandler.sendEmptyMessage(COUNTDOWN_MSG);
            mTvSendVerification.setTextColor(ContextCompat.getColor(context, R.color.global_label_color));
            // Disabling the button blocks new code requests until the countdown calls
            // startCountdown(false).
            mTvSendVerification.setEnabled(false);
        } else {
            mTvSendVerification.setText("重新发送");
            mTvSendVerification.setTextColor(ContextCompat.getColor(context, R.color.actionsheet_blue));
            mTvSendVerification.setEnabled(true);
        }
    }

    /**
     * 销毁时注销短信观察者并隐藏软键盘
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerContentObserver in initData.
        getContentResolver().unregisterContentObserver(smsObserver);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEtPassword.getWindowToken(), 0);
    }

    /**
     * 登录成功
     */
    @Override
    public void onLoginSuccess(UserInfoBean userInfoBean) {
        // Other components learn of the login through this EventBus event; it is posted before
        // this screen finishes.
        EventBus.getDefault().post(new LoginEvent(getApplicationContext(), userInfoBean));
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEtPassword.getWindowToken(), 0);
        finish();
        // MainActivity.instance is a static reference that must be non-null here, as must the
        // HomeLendFragment instance on the next line.
        MainActivity.instance.openDemo();
        HomeLendFragment.getInstance().onRefresh();
        // Both demo flags are reset on every successful login; the same four steps are repeated in
        // onResume.
        DemoMainActivity.auditRejected = false;
        DemoMainActivity.reapplyLater = false;
        // The information screen is started after finish(), so it opens on top of the main screen
        // rather than returning here.
        if (AppSwitch.needPerfectInformation()) {
            startActivity(new Intent(context, PerfectInformationActivity.class));
        }
    }


    @Override
    public void showLoading(String msg) {
        App.loadingContent(this, msg);
    }

    @Override
    public void hideLoading() {
        App.hideLoading();
    }

    @Override
    public void showToast(String msg, String tag) {
        ToastUtil.show(msg);
    }

    @Override
    public void onCaptchaSent(CaptchaUrlBean bean) {
        // Confirms the send and then locks the send button into the 60-second countdown.
        ToastUtil.show("验证码已发送");
        startCountdown(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs a "login" event to analytics on every resume.
        MobclickAgent.onEvent(this, "login");
        // Runs on every resume, including the first one right after initData's own check.
        checkAppVersion();
        // If the config already reports a logged-in user (for example after a login completed
        // elsewhere), this screen closes and the main screen is refreshed.
        if (App.getConfig().isLogin()) {
            finish();
            MainActivity.instance.openDemo();
            HomeLendFragment.getInstance().onRefresh();
            DemoMainActivity.auditRejected = false;
            DemoMainActivity.reapplyLater = false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The Back key is consumed here and never reaches super, so Back does not leave this
        // screen; all other keys get the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

}
