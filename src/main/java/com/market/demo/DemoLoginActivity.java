/*
 * Drives an SMS-code login screen. isPhoneValid checks the number and stores it in phone, which
 * both presenter calls then read. When the server confirms a sent code, a 60-second countdown on
 * the resend text starts, driven by messageHandler. smsObserver watches the SMS provider and
 * reports to the same handler, so its message 10 fills the code field from smsObserver.smsCode. A
 * successful login posts a LoginEvent, finishes this screen and calls openDemo on
 * MainActivity.instance. The hardware back key is consumed.
 */
package com.market.demo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lygj.R;
import com.lygj.app.App;
import com.lygj.base.BaseActivity;
import com.lygj.events.LoginEvent;
import com.lygj.util.ClickUtils;
import com.lygj.util.PhoneUtil;
import com.lygj.util.TextViewUtil;
import com.lygj.util.ToastUtil;
import com.market.account.activity.SmsContentObserver;
import com.market.account.bean.CaptchaUrlBean;
import com.market.account.bean.UserInfoBean;
import com.market.account.contract.LoginContract;
import com.market.account.contract.VerifyCodeContract;
import com.market.account.presenter.VerifyCodePresenter;
import com.market.account.presenter.LoginPresenter;
import com.market.main.MainActivity;
import com.market.main.WebViewActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Logs in by SMS code. smsPresenter requests the code, and presenter performs the login.
 */
public class DemoLoginActivity extends BaseActivity<LoginPresenter> implements
        VerifyCodeContract.VerifyCodeView, LoginContract.LoginView {

    @BindView(R.id.user_phone)
    EditText mEtUserPhone;
    @BindView(R.id.et_verification)
    EditText mEtVerification;
    @BindView(R.id.tv_login)
    TextView mTvLogin;
    @BindView(R.id.tv_sendverification)
    TextView mTvSendVerification;
    @BindView(R.id.tv_agreement)
    TextView mTvLoanAgreement;
    private SmsContentObserver smsObserver;
    /**
     * A message with what 1 is one countdown tick. Any other value except 10 stops the countdown.
     */
    private static final int MSG_COUNTDOWN = 1;
    /**
     * Registered with notifyForDescendants true, so a change to any row under this URI notifies
     * smsObserver.
     */
    Uri smsUri = Uri.parse("content://sms/");
    private VerifyCodePresenter smsPresenter;
    /**
     * 倒计时秒数
     */
    private int countdownSeconds;

    @OnClick({R.id.tv_login, R.id.tv_sendverification, R.id.tv_agreement})
    public void onClick(View view) {
        // Rapid repeat taps, as judged by ClickUtils.isFastClick, are dropped before any branch
        // runs.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_sendverification:
                if (isPhoneValid()) {
                    // isPhoneValid must run first because it assigns phone, which is read on this
                    // line.
                    smsPresenter.requestSmsCode(phone, "login_sms_verification");
                }
                break;
            case R.id.tv_login:
                if (isPhoneValid()) {
                    String code = mEtVerification.getText().toString().trim();
                    // Only codes shorter than six characters after trimming are rejected. "12345"
                    // shows the toast, while "1234567" goes to the presenter.
                    if (code.length() < 6) {
                        ToastUtil.show("验证码输入不正确");
                        return;
                    } else {
                        presenter.login(phone, code, "login_by_verification");
                    }
                }
                break;
            case R.id.tv_agreement:
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", App.getConfig().loanAgreementUrl);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Both branches reset countdownSeconds to 60. Starting sends the first tick at once; the
     * handler shows "60秒" down to "1秒" a second apart, and the tick after that calls this method
     * with false.
     */
    private void setCountdownActive(boolean countdownActive) {
        countdownSeconds = 60;
        if (countdownActive) {//设置开启倒计时
            messageHandler.sendEmptyMessage(MSG_COUNTDOWN);
            mTvSendVerification.setTextColor(ContextCompat.getColor(context, R.color
                    .global_label_color));
            mTvSendVerification.setEnabled(false);
        } else {//关闭倒计时
            mTvSendVerification.setText("重新发送");
            mTvSendVerification.setTextColor(ContextCompat.getColor(context, R.color.actionsheet_blue));
            mTvSendVerification.setEnabled(true);
        }
    }

    /**
     * Overwritten on every isPhoneValid call, even when the check fails.
     */
    String phone;

    private boolean isPhoneValid() {

        phone = mEtUserPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("手机号码不能为空");
            return false;
        } else if (phone.length() > 11) {
            ToastUtil.show("手机号格式不正确");
            return false;
        } else if (!PhoneUtil.isPhoneNumber(phone)) {
            ToastUtil.show("手机号码输入不正确");
            return false;
        }
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_demo_login;
    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);

        // Created here and attached to this same activity, so both the code request and the login
        // report back to this screen.
        smsPresenter = new VerifyCodePresenter();
        smsPresenter.attachView(this);
    }

    @Override
    public void initView() {
        // The observer posts to messageHandler, so its results are handled on the thread whose
        // looper the handler was built with, the one that created this activity.
        smsObserver = new SmsContentObserver(messageHandler);
        this.getContentResolver().registerContentObserver(smsUri, true, smsObserver);
        // Colours characters from index 8 to the end of the agreement text; the first eight keep
        // their own colour.
        TextViewUtil.setColorSpan(mTvLoanAgreement, 8, mTvLoanAgreement.getText().length(), ContextCompat
                .getColor(context, R.color.actionsheet_blue));
    }


    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_COUNTDOWN:
                    if (countdownSeconds > 0) {
                        mTvSendVerification.setText(countdownSeconds + "秒");
                        // The next tick is queued before decrementing, so the number shown is
                        // always the value before the decrement.
                        messageHandler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000);
                        countdownSeconds--;
                    } else {
                        setCountdownActive(false);
                    }
                    break;
                case 10: // code read from an incoming SMS
                    mEtVerification.setText(smsObserver.smsCode);
                    // Puts the cursor after the filled-in code.
                    mEtVerification.setSelection(smsObserver.smsCode.length());
                    break;
                default:
                    setCountdownActive(false);
                    break;
            }
        }
    };

    @Override
    public void onLoginSuccess(UserInfoBean data) {
        // The event is posted before finish(). openDemo is then called through the static
        // MainActivity.instance, which must be non-null at this point.
        EventBus.getDefault().post(new LoginEvent(getApplicationContext(), data));
        finish();
        MainActivity.instance.openDemo();
    }

    public void getCaptchaSuccess(CaptchaUrlBean data) {

    }

    @Override
    public void onLoginError(String msg, int responseCode) {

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
    public void showToast(String message, String type) {
        ToastUtil.show(message);
    }

    @Override
    public void onCaptchaSent(CaptchaUrlBean data) {
        ToastUtil.show("验证码已发送");
        setCountdownActive(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the observer from posting to messageHandler after this activity is
        // gone.
        getContentResolver().unregisterContentObserver(smsObserver);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming back keeps the user on the login screen instead of returning to the previous
        // one.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }
}
