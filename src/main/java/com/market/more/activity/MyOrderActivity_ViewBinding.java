/*
 * Routes clicks on seven views of a MyOrderActivity, the five status tabs plus back_btn and
 * apply_now, to its onClick method. The constructor finds each required view inside source, stores
 * it in its own field and attaches a debouncing listener. No field on the target is assigned, so
 * unbind only detaches the listeners, drops the stored views and clears the target. A second
 * unbind throws.
 */
package com.market.more.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lygj.R;

public class MyOrderActivity_ViewBinding<T extends MyOrderActivity> implements Unbinder {
    /**
     * Set by the constructor and nulled at the end of unbind, which marks the bindings as cleared.
     */
    protected T target;

    private View allOrderView;
    private View reviewingView;

    private View noWithdrawalView;
    private View noReimbursementView;
    private View finishedView;
    private View backView;
    private View applyNowView;

    @UiThread
    public MyOrderActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each view is stored both in the scratch variable used for the listener and in its own
        // field used by unbind.
        allOrderView = view = Utils.findRequiredView(source, R.id.allorder, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All seven views call the same onClick, which tells them apart by view id.
                target.onClick(clicked);
            }
        });
        reviewingView = view = Utils.findRequiredView(source, R.id.reviewing, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        noWithdrawalView = view = Utils.findRequiredView(source, R.id.no_withdrawal, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        noReimbursementView = view = Utils.findRequiredView(source, R.id.no_reimbursement, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        finishedView = view = Utils.findRequiredView(source, R.id.finished, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        backView = view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        applyNowView = view = Utils.findRequiredView(source, R.id.apply_now, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the target was already cleared by the first one.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Removing each listener breaks the link from the view back to the target, since every
        // listener holds the target.
        allOrderView.setOnClickListener(null);
        allOrderView = null;
        reviewingView.setOnClickListener(null);
        reviewingView = null;
        noWithdrawalView.setOnClickListener(null);
        noWithdrawalView = null;
        noReimbursementView.setOnClickListener(null);
        noReimbursementView = null;
        finishedView.setOnClickListener(null);
        finishedView = null;
        backView.setOnClickListener(null);
        backView = null;
        applyNowView.setOnClickListener(null);
        applyNowView = null;
        // Cleared last, after all seven listeners are detached.
        this.target = null;
    }
}
