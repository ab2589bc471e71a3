/*
 * Connects the views of a DemoLoginActivity to its bound fields and sends clicks on the login,
 * send-code and agreement views to its onClick, each through a DebouncingOnClickListener. unbind
 * undoes all of it once: it nulls the fields, removes the listeners and drops the target.
 */
package com.market.demo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lygj.R;

public class DemoLoginActivity_ViewBinding<T extends DemoLoginActivity> implements Unbinder {
    protected T target;

    /**
     * These three views are kept so that unbind can remove their click listeners.
     */
    private View loginView;

    private View sendCodeView;

    private View agreementView;

    @UiThread
    public DemoLoginActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or has another type, and the
        // exception names the field given in the string.
        target.mEtUserPhone = Utils.findRequiredViewAsType(source, R.id.user_phone,
                "field 'mEtUserPhone'", EditText.class);
        target.mEtVerification = Utils.findRequiredViewAsType(source, R.id.et_verification,
                "field 'mEtVerification'", EditText.class);
        View view;
        // One view serves two roles here: it fills the field and receives the click listener.
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onClick'");
        target.mTvLogin = Utils.castView(view, R.id.tv_login, "field 'mTvLogin'", TextView.class);
        loginView = view;
        // DebouncingOnClickListener ignores further clicks on the bound views until it re-enables
        // itself after the current one, on top of the ClickUtils check in onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sendverification,
                "field 'mTvSendVerification' and method 'onClick'");
        target.mTvSendVerification = Utils.castView(view, R.id.tv_sendverification,
                "field 'mTvSendVerification'", TextView.class);
        sendCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_agreement,
                "field 'mTvLoanAgreement' and method 'onClick'");
        target.mTvLoanAgreement = Utils.castView(view, R.id.tv_agreement, "field 'mTvLoanAgreement'", TextView.class);
        agreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mEtUserPhone = null;
        target.mEtVerification = null;
        target.mTvLogin = null;
        target.mTvSendVerification = null;
        target.mTvLoanAgreement = null;

        // Removing the listeners stops these views from calling onClick on an activity whose
        // bindings are cleared.
        loginView.setOnClickListener(null);
        loginView = null;
        sendCodeView.setOnClickListener(null);
        sendCodeView = null;
        agreementView.setOnClickListener(null);
        agreementView = null;

        this.target = null;
    }
}
