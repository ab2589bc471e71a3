/*
 * Binds PartnerInfoActivity's eight view fields by id from a source view and passes clicks on the
 * apply button to onViewClicked through a debouncing listener. unbind sets every field to null,
 * removes that listener and drops the target, so the bindings can be cleared only once.
 */
package com.market.lend.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lygj.R;
import com.lygj.widget.loading.LoadingLayout;

public class PartnerInfoActivity_ViewBinding<T extends PartnerInfoActivity> implements Unbinder {
    protected T target;
    /**
     * Kept so that unbind can remove the click listener; the same view is also bound to
     * tvBtnApply.
     */
    private View applyButtonView;

    @UiThread
    public PartnerInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mRvLendDesc = Utils.findRequiredViewAsType(source, R.id.rv_lendDesc, "field 'mRvLendDesc'", RecyclerView.class);
        target.mRvLendlimits = Utils.findRequiredViewAsType(source, R.id.rv_lendlimits, "field 'mRvLendlimits'", RecyclerView.class);

        // Looked up once and then used for both the field cast and the click listener, so both
        // refer to the same view.
        View applyButton = Utils.findRequiredView(source, R.id.tv_btnApply, "field 'tvBtnApply' and method 'onViewClicked'");
        target.tvBtnApply = Utils.castView(applyButton, R.id.tv_btnApply, "field 'tvBtnApply'", TextView.class);
        applyButtonView = applyButton;
        // DebouncingOnClickListener ignores further clicks that arrive right after one it has just
        // handled, so quick repeated taps call onViewClicked once.
        applyButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });

        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvSuccessRate = Utils.findRequiredViewAsType(source, R.id.tv_success_rate, "field 'tvSuccessRate'", TextView.class);
        target.tvLendnum = Utils.findRequiredViewAsType(source, R.id.tv_lendnum, "field 'tvLendnum'", TextView.class);
        target.tvShortDesc = Utils.findRequiredViewAsType(source, R.id.tv_shortDesc, "field 'tvShortDesc'", TextView.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Throws on a second call, since target is set to null below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRvLendDesc = null;
        target.mRvLendlimits = null;
        target.tvBtnApply = null;
        target.ivIcon = null;
        target.tvSuccessRate = null;
        target.tvLendnum = null;
        target.tvShortDesc = null;
        target.mLoadingLayout = null;

        // Removing the listener stops later clicks from calling the captured target after unbind.
        applyButtonView.setOnClickListener(null);
        applyButtonView = null;

        this.target = null;
    }
}
