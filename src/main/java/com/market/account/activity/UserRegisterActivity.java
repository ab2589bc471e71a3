/*
 * Registration screen that UserForgetPwdActivity reuses: the smsType and submit hooks, the fields
 * and doneText let a subclass change the SMS type, the request and the texts. Two presenters share
 * this view. VerifyCodePresenter sends the SMS code and reports back through onCaptchaSent, which
 * starts a 60-second resend countdown. LoginPresenter performs submit, and on success
 * onLoginSuccess posts a LoginEvent on the default EventBus and closes the screen. Both buttons go
 * through one onClick that validates the phone first.
 */
package com.market.account.activity;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lygj.R;
import com.lygj.app.App;
import com.lygj.base.BaseActivity;
import com.lygj.events.LoginEvent;
import com.lygj.util.ClickUtils;
import com.lygj.util.PhoneUtil;
import com.lygj.util.ToastUtil;
import com.lygj.util.ValidateUtils;
import com.market.account.bean.CaptchaUrlBean;
import com.market.account.bean.UserInfoBean;
import com.market.account.contract.LoginContract;
import com.market.account.contract.VerifyCodeContract;
import com.market.account.presenter.VerifyCodePresenter;
import com.market.account.presenter.LoginPresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc: 注册页: phone, SMS code and password; the new user is logged in. Extra "phone" fills the
 * phone.
 */
public class UserRegisterActivity extends BaseActivity<LoginPresenter>
        implements VerifyCodeContract.VerifyCodeView, LoginContract.LoginView, View.OnClickListener {

    /**
     * Package-private so a subclass in this package can change hints and texts after
     * super.initView.
     */
    EditText mEtUserPhone;
    EditText mEtVerification;
    EditText mEtPassword;
    TextView mTvSendVerification;
    TextView mTvSubmit;
    /**
     * Created here rather than supplied by the base class, and attached to this same view.
     */
    private VerifyCodePresenter smsPresenter;
    /* 成功后的提示 */
    String doneText = "注册成功";

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_register;
    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);
        // Its showLoading, hideLoading and showToast calls land in the same methods the login
        // presenter uses.
        smsPresenter = new VerifyCodePresenter();
        smsPresenter.attachView(this);
    }

    @Override
    public void initView() {
        titleBar.setTitle("注册");
        mEtUserPhone = (EditText) findViewById(R.id.user_phone);
        mEtVerification = (EditText) findViewById(R.id.et_verification);
        mEtPassword = (EditText) findViewById(R.id.et_password);
        mTvSendVerification = (TextView) findViewById(R.id.tv_sendverification);
        mTvSubmit = (TextView) findViewById(R.id.tv_submit);
        mTvSendVerification.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);
        // Without the extra, setText(null) leaves the field empty.
        mEtUserPhone.setText(getIntent().getStringExtra("phone"));
    }

    /**
     * 发送验证码的类型
     */
    String smsType() {
        // Subclasses override this and submit to reuse the screen for another flow.
        return "register_sms_verification";
    }

    void submit(String phone, String code, String pwd) {
        presenter.register(phone, code, pwd);
    }

    @Override
    public void onClick(View view) {
        // Checked before any validation, so a fast repeat tap shows no message.
        if (ClickUtils.isFastClick()) {
            return;
        }
        String phone = mEtUserPhone.getText().toString().trim();
        if (PhoneUtil.isEmpty(phone)) {
            ToastUtil.show("手机号码不能为空");
        } else if (!PhoneUtil.isPhoneNumber(phone)) {
            ToastUtil.show("手机号码输入不正确");
        } else if (view == mTvSendVerification) {
            smsPresenter.requestSmsCode(phone, smsType());
        } else {
            String code = mEtVerification.getText().toString().trim();
            String pwd = mEtPassword.getText().toString();
            // Only a minimum length of 6 is checked here; a longer code is passed on to the
            // server.
            if (code.length() < 6) {
                ToastUtil.show("验证码输入不正确");
            } else if (!ValidateUtils.isValidPassword(pwd)) {
                ToastUtil.show("格式错误，密码只能由6~16位数字、字母或下划线组成");
            } else {
                submit(phone, code, pwd);
            }
        }
    }

    @Override
    public void onCaptchaSent(CaptchaUrlBean bean) {
        ToastUtil.show("验证码已发送");
        // Disabled until onFinish, so the code cannot be requested again during the countdown.
        mTvSendVerification.setEnabled(false);
        new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds: 59,400 ms left shows 60秒 rather than 59秒.
                mTvSendVerification.setText((millisUntilFinished + 999) / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                mTvSendVerification.setText("重新发送");
                mTvSendVerification.setEnabled(true);
            }
        }.start();
    }

    @Override
    public void onLoginSuccess(UserInfoBean userInfoBean) {
        ToastUtil.show(doneText);
        // The login is stored before this callback runs; the event carries the application context
        // and the user to its subscribers.
        EventBus.getDefault().post(new LoginEvent(getApplicationContext(), userInfoBean));
        finish();
    }

    /**
     * Left empty because the presenter has already shown the server's message as a toast before
     * calling this.
     */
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
    public void showToast(String msg, String tag) {
        ToastUtil.show(msg);
    }
}
