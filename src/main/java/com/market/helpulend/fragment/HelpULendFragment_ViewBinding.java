/*
 * Binds HelpULendFragment's six view fields to views looked up by id in a source view, each
 * through Utils.findRequiredViewAsType, and sets them back to null on unbind.
 */
package com.market.helpulend.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lygj.R;
import com.lygj.widget.RollView;
import com.lygj.widget.loading.LoadingLayout;
import com.youth.banner.Banner;

public class HelpULendFragment_ViewBinding<T extends HelpULendFragment> implements Unbinder {
    protected T target;

    @UiThread
    public HelpULendFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.rvInfo = Utils.findRequiredViewAsType(source, R.id.rv_info, "field 'rvInfo'", RecyclerView.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
        target.rollView = Utils.findRequiredViewAsType(source, R.id.roll_view, "field 'rollView'", RollView.class);
        target.tvLendNum = Utils.findRequiredViewAsType(source, R.id.tv_lendNum, "field 'tvLendNum'", TextView.class);
        target.tvBtnApply = Utils.findRequiredViewAsType(source, R.id.tv_btnApply, "field 'tvBtnApply'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is set to null at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rvInfo = null;
        target.mLoadingLayout = null;
        target.mBanner = null;
        target.rollView = null;
        target.tvLendNum = null;
        target.tvBtnApply = null;

        // Clearing target releases the fragment and marks these bindings as already cleared.
        this.target = null;
    }
}
