/*
 * Binds the views of a MoreSettingActivity to its fields and sends clicks on six of them to its
 * onViewClicked method. The constructor looks up each view by resource id inside source, casts it
 * into the matching target field, keeps it in a private field and attaches a debouncing click
 * listener. unbind reverses this: it nulls the target's view fields, detaches every listener,
 * drops the stored views and finally the target, so calls must go constructor first, then unbind
 * once. A second unbind throws.
 */
package com.market.more.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lygj.R;

public class MoreSettingActivity_ViewBinding<T extends MoreSettingActivity> implements Unbinder {
    /**
     * Set by the constructor and nulled at the end of unbind; a null value is what marks the
     * bindings as cleared.
     */
    protected T target;

    /**
     * One field per clickable view, kept so unbind can remove the listeners again, including
     * rl_updatePayPwd, which has no field on the target.
     */
    private View versionView;
    private View commandView;
    private View updatePwdView;
    private View aboutusView;
    private View updatePayPwdView;
    private View logoutView;

    @UiThread
    public MoreSettingActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Only assigned and never given a listener, so no private View field is kept for it.
        target.tvVertionName = Utils.findRequiredViewAsType(source, R.id.tv_vertionName, "field 'tvVertionName'", TextView.class);
        // Reused for each clickable view in turn; each is copied into its own field before the
        // variable is overwritten.
        View view;
        view = Utils.findRequiredView(source, R.id.rl_version, "field 'rlVersion' and method 'onViewClicked'");
        target.rlVersion = Utils.castView(view, R.id.rl_version, "field 'rlVersion'", RelativeLayout.class);
        versionView = view;
        // The debouncing listener drops rapid repeat clicks, so only the first click of a burst
        // reaches onViewClicked with the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_command, "field 'rlCommand' and method 'onViewClicked'");
        target.rlCommand = Utils.castView(view, R.id.rl_command, "field 'rlCommand'", RelativeLayout.class);
        commandView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_updatePwd, "field 'rlUpdatePwd' and method 'onViewClicked'");
        target.rlUpdatePwd = Utils.castView(view, R.id.rl_updatePwd, "field 'rlUpdatePwd'", RelativeLayout.class);
        updatePwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_aboutus, "field 'rlAboutus' and method 'onViewClicked'");
        target.rlAboutus = Utils.castView(view, R.id.rl_aboutus, "field 'rlAboutus'", RelativeLayout.class);
        aboutusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_btnLogout, "field 'tvBtnLogout' and method 'onViewClicked'");
        target.tvBtnLogout = Utils.castView(view, R.id.tv_btnLogout, "field 'tvBtnLogout'", TextView.class);
        logoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });


        // This view is bound for clicks only. The target gets no field for it, so updatePayPwdView
        // is the only reference that unbind can use to detach it.
        view = Utils.findRequiredView(source, R.id.rl_updatePayPwd, "method 'onViewClicked'");
        updatePayPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds the target already null and throws instead of touching fields that
        // are already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clears every target field the constructor assigned, which releases the activity's hold
        // on these views.
        target.tvVertionName = null;
        target.rlVersion = null;
        target.rlCommand = null;
        target.rlUpdatePwd = null;
        target.rlAboutus = null;
        target.tvBtnLogout = null;

        // Detaches each listener before its field is nulled, because the listener holds the target
        // and would otherwise keep it reachable from the view.
        versionView.setOnClickListener(null);
        versionView = null;
        commandView.setOnClickListener(null);
        commandView = null;
        updatePwdView.setOnClickListener(null);
        updatePwdView = null;
        aboutusView.setOnClickListener(null);
        aboutusView = null;
        logoutView.setOnClickListener(null);
        logoutView = null;
        updatePayPwdView.setOnClickListener(null);
        updatePayPwdView = null;
        // Done last, so a failure earlier in unbind leaves the binding marked as still active.
        this.target = null;
    }
}
