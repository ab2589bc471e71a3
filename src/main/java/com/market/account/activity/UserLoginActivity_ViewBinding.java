/*
 * Connects UserLoginActivity's annotated fields to the views of its layout and sends clicks on
 * eight of them to the activity's onClick. The constructor looks up each view by id, casts it,
 * stores it in the target field and, for clickable views, keeps its own reference to the view.
 * unbind uses those references to detach the listeners and clear every field, and it may be called
 * only once per binding.
 */
package com.market.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lygj.R;

public class UserLoginActivity_ViewBinding<T extends UserLoginActivity> implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    protected T target;

    /**
     * These eight fields hold the views that received a click listener, so unbind can remove each
     * listener even after the target's fields are nulled.
     */
    private View loginClickListenerView;

    private View forgetPwdView;

    private View registerView;

    private View verifyCodeLoginView;

    private View passwordLoginView;

    private View sendVerificationView;

    private View loginMoreView;

    private View loanAgreementView;

    /**
     * Must be built on the UI thread, after the activity's layout is inflated into source. Any id
     * missing from the layout makes the Utils lookups throw, naming the field in the message.
     */
    @UiThread
    public UserLoginActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
        target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
        View view;
        // The description string is only used in the exception message when the view can't be
        // found.
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onClick'");
        target.mTvLogin = Utils.castView(view, R.id.tv_login, "field 'mTvLogin'", TextView.class);
        loginClickListenerView = view;
        // Butter Knife's DebouncingOnClickListener drops a click that arrives before its
        // re-enable, posted to the main thread, has run, and this holds across all instances. On
        // top of that, UserLoginActivity.onClick applies its own fast-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'mTvForgetPwd' and method 'onClick'");
        target.mTvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'mTvForgetPwd'", TextView.class);
        forgetPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_register, "field 'mTvRegister' and method 'onClick'");
        target.mTvRegister = Utils.castView(view, R.id.tv_register, "field 'mTvRegister'", TextView.class);
        registerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_verifycodelogin, "field 'mTvVerifyCodeLogin' and method 'onClick'");
        target.mTvVerifyCodeLogin = Utils.castView(view, R.id.tv_verifycodelogin, "field 'mTvVerifyCodeLogin'", TextView.class);
        verifyCodeLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_passwordlogin, "field 'mTvPasswordLogin' and method 'onClick'");
        target.mTvPasswordLogin = Utils.castView(view, R.id.tv_passwordlogin, "field 'mTvPasswordLogin'", TextView.class);
        passwordLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mEtVerification = Utils.findRequiredViewAsType(source, R.id.et_verification, "field 'mEtVerification'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_sendverification, "field 'mTvSendVerification' and method 'onClick'");
        target.mTvSendVerification = Utils.castView(view, R.id.tv_sendverification, "field 'mTvSendVerification'", TextView.class);
        sendVerificationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_more, "field 'mTvLoginMore' and method 'onClick'");
        target.mTvLoginMore = Utils.castView(view, R.id.tv_login_more, "field 'mTvLoginMore'", TextView.class);
        loginMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mScrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollview'", ScrollView.class);
        target.mRlVerification = Utils.findRequiredViewAsType(source, R.id.rl_verificationgroup, "field 'mRlVerification'", RelativeLayout.class);
        target.mEtUserPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'mEtUserPhone'", EditText.class);
        target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
        // Bound as plain View, so these two underline views need no cast.
        target.mVerifycodeView = Utils.findRequiredView(source, R.id.tv_verifycode_view, "field 'mVerifycodeView'");
        target.mPasswordView = Utils.findRequiredView(source, R.id.tv_password_view, "field 'mPasswordView'");
        view = Utils.findRequiredView(source, R.id.tv_loan_agreement, "field 'mTvLoanAgreement' and method 'onClick'");
        target.mTvLoanAgreement = Utils.castView(view, R.id.tv_loan_agreement, "field 'mTvLoanAgreement'", TextView.class);
        loanAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here instead of calling setOnClickListener on references that
        // are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the target's fields lets the views be collected, but any later access to them
        // from the activity will throw.
        target.mTvUserName = null;
        target.mEtPassword = null;
        target.mTvLogin = null;
        target.mTvForgetPwd = null;
        target.mTvRegister = null;
        target.mTvVerifyCodeLogin = null;
        target.mTvPasswordLogin = null;
        target.mEtVerification = null;
        target.mTvSendVerification = null;
        target.mTvLoginMore = null;
        target.mScrollview = null;
        target.mRlVerification = null;
        target.mEtUserPhone = null;
        target.mIvLogo = null;
        target.mVerifycodeView = null;
        target.mPasswordView = null;
        target.mTvLoanAgreement = null;

        // Listeners are removed before the references are dropped, so the views no longer hold
        // anonymous listeners that point back at the target.
        loginClickListenerView.setOnClickListener(null);
        loginClickListenerView = null;
        forgetPwdView.setOnClickListener(null);
        forgetPwdView = null;
        registerView.setOnClickListener(null);
        registerView = null;
        verifyCodeLoginView.setOnClickListener(null);
        verifyCodeLoginView = null;
        passwordLoginView.setOnClickListener(null);
        passwordLoginView = null;
        sendVerificationView.setOnClickListener(null);
        sendVerificationView = null;
        loginMoreView.setOnClickListener(null);
        loginMoreView = null;
        loanAgreementView.setOnClickListener(null);
        loanAgreementView = null;

        this.target = null;
    }
}
