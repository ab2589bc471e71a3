/*
 * Connects each clickable view in the activity's layout to its onClick handler and disconnects
 * them again. The constructor looks up ten required views by id, keeps a reference to each and
 * attaches a listener that forwards the click to target.onClick. unbind removes every listener and
 * drops the view references and the target, so it can succeed only once per binding.
 */
package com.market.more.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lygj.R;

public class BasicsInfoActivity_ViewBinding<T extends BasicsInfoActivity> implements Unbinder {
    /**
     * Cleared by unbind; a null value marks a binding that has already been released.
     */
    protected T target;
    /**
     * Each view reference is kept only so that unbind can remove its listener.
     */
    private View backBtnView;
    private View monthlyIncomeView;
    private View educationView;
    private View sesameScoresView;
    private View numberYearsView;
    private View creditCardView;
    private View accumulationFundView;
    private View saveBtnView;
    private View realNameView;
    private View idNumberView;

    @UiThread
    public BasicsInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // findRequiredView throws an exception naming the onClick method when the id is absent
        // from the layout, instead of returning null.
        View view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
        this.backBtnView = view;
        // DebouncingOnClickListener drops a click that arrives while another debounced click is
        // still pending in the same frame, and otherwise calls doClick. The activity adds its own
        // ClickUtils check on top of this.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.monthly_income, "method 'onClick'");
        this.monthlyIncomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.education, "method 'onClick'");
        this.educationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.sesame_scores, "method 'onClick'");
        this.sesameScoresView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.number_years, "method 'onClick'");
        this.numberYearsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.credit_card, "method 'onClick'");
        this.creditCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.accumulation_fund, "method 'onClick'");
        this.accumulationFundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.basics_sava_btn, "method 'onClick'");
        this.saveBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The name and ID fields are bound as well, but the activity's switch treats their ids as
        // no-ops.
        view = Utils.findRequiredView(source, R.id.realname, "method 'onClick'");
        this.realNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_number, "method 'onClick'");
        this.idNumberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws here instead of failing on the already-null views.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.backBtnView.setOnClickListener(null);
        this.backBtnView = null;
        this.monthlyIncomeView.setOnClickListener(null);
        this.monthlyIncomeView = null;
        this.educationView.setOnClickListener(null);
        this.educationView = null;
        this.sesameScoresView.setOnClickListener(null);
        this.sesameScoresView = null;
        this.numberYearsView.setOnClickListener(null);
        this.numberYearsView = null;
        this.creditCardView.setOnClickListener(null);
        this.creditCardView = null;
        this.accumulationFundView.setOnClickListener(null);
        this.accumulationFundView = null;
        this.saveBtnView.setOnClickListener(null);
        this.saveBtnView = null;
        this.realNameView.setOnClickListener(null);
        this.realNameView = null;
        this.idNumberView.setOnClickListener(null);
        this.idNumberView = null;
        // The target is cleared last, so the check at the top catches any repeated call.
        this.target = null;
    }
}
