/*
 * Connects AddOutLendActivity to its layout: the constructor finds each required view in source,
 * stores it in the activity's matching field and, for the seven clickable views, installs a
 * listener that forwards to the activity's onClick. References to those seven views are kept here
 * so unbind can detach their listeners before the activity's fields are cleared. The binding must
 * exist before the activity reads any bound field, and unbind may run only once.
 */
package com.lantaria.outlend.add.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lygj.R;

public class AddOutLendActivity_ViewBinding<T extends AddOutLendActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can remove the click listeners; viewLendMoney has no matching field in
     * the activity.
     */
    private View viewChooseRepayment;
    private View viewChooseDate;
    private View viewChooseRate;
    private View viewChooseRequirements;
    private View viewProtocol;
    private View viewConfirm;
    private View viewLendMoney;

    @UiThread
    public AddOutLendActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description when the id is missing from source, so
        // a layout without any of these views stops binding here.
        target.mRootLayout = Utils.findRequiredView(source, R.id.root_layout, "field 'mRootLayout'");
        view = Utils.findRequiredView(source, R.id.layout_choose_repayment, "field 'mChooseRepayment' and method 'onClick'");
        target.mChooseRepayment = view;
        viewChooseRepayment = view;
        // ButterKnife's debouncing listener ignores further clicks until the main thread has
        // handled the current one, then hands the view to the activity's onClick, which switches
        // on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_choose_date, "field 'mChooseDate' and method 'onClick'");
        target.mChooseDate = view;
        viewChooseDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_choose_rate, "field 'mChooseRate' and method 'onClick'");
        target.mChooseRate = view;
        viewChooseRate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_choose_requirements, "field 'mChooseRequirements' and method 'onClick'");
        target.mChooseRequirements = view;
        viewChooseRequirements = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvRepayment = Utils.findRequiredViewAsType(source, R.id.tv_repayment, "field 'mTvRepayment'", TextView.class);
        target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
        target.mTvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'mTvRate'", TextView.class);
        target.mTvRequirements = Utils.findRequiredViewAsType(source, R.id.tv_requirements, "field 'mTvRequirements'", TextView.class);
        target.mCbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'mCbAgree'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'mTvProtocol' and method 'onClick'");
        // Found once as a plain View for the listener and cast to TextView for the field, because
        // this view is both a bound field and a click source.
        target.mTvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'mTvProtocol'", TextView.class);
        viewProtocol = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onClick'");
        target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", TextView.class);
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
        target.mEtExtraInfo = Utils.findRequiredViewAsType(source, R.id.et_extrainfo, "field 'mEtExtraInfo'", EditText.class);
        // Bound for the click only; the activity's onClick still needs this id in its @OnClick
        // list and switch.
        view = Utils.findRequiredView(source, R.id.layout_lend_money, "method 'onClick'");
        viewLendMoney = view;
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
        // A null target means unbind already ran, so a second call fails instead of touching
        // cleared references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRootLayout = null;
        target.mChooseRepayment = null;
        target.mChooseDate = null;
        target.mChooseRate = null;
        target.mChooseRequirements = null;
        target.mTvRepayment = null;
        target.mTvDate = null;
        target.mTvRate = null;
        target.mTvRequirements = null;
        target.mCbAgree = null;
        target.mTvProtocol = null;
        target.mTvTip = null;
        target.mBtnConfirm = null;
        target.mTvMoney = null;
        target.mEtExtraInfo = null;

        // Listeners are removed from the views so they no longer reach the activity after
        // unbinding.
        viewChooseRepayment.setOnClickListener(null);
        viewChooseRepayment = null;
        viewChooseDate.setOnClickListener(null);
        viewChooseDate = null;
        viewChooseRate.setOnClickListener(null);
        viewChooseRate = null;
        viewChooseRequirements.setOnClickListener(null);
        viewChooseRequirements = null;
        viewProtocol.setOnClickListener(null);
        viewProtocol = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
        viewLendMoney.setOnClickListener(null);
        viewLendMoney = null;

        // Clearing the target is what makes a repeated unbind detectable by the check above.
        this.target = null;
    }
}
