/*
 * Binds ApplyResultActivity's views by id and connects the detail button to onViewClicked, in
 * ButterKnife's style. The constructor assigns each view to the activity's fields and keeps the
 * button in viewApplyDetail so that unbind can remove its listener. unbind nulls the fields,
 * detaches the listener and clears target, after which a second call throws.
 */
package com.market.helpulend.activity;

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

public class ApplyResultActivity_ViewBinding<T extends ApplyResultActivity> implements Unbinder {
  protected T target;

  private View viewApplyDetail;

  @UiThread
  public ApplyResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivCommitApplyState = Utils.findRequiredViewAsType(source, R.id.iv_commit_apply_state, "field 'ivCommitApplyState'", ImageView.class);
    target.tvCommitApplyState = Utils.findRequiredViewAsType(source, R.id.tv_commit_apply_state, "field 'tvCommitApplyState'", TextView.class);
    target.tvCommitApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_commit_apply_time, "field 'tvCommitApplyTime'", TextView.class);
    // findRequiredView followed by castView lets one lookup both fill the field and receive a
    // click listener; either step throws IllegalStateException if the id is missing or the view is
    // not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_btn_applydetail, "field 'tvBtnApplydetail' and method 'onViewClicked'");
    target.tvBtnApplydetail = Utils.castView(view, R.id.tv_btn_applydetail, "field 'tvBtnApplydetail'", TextView.class);
    viewApplyDetail = view;
    // Debounced, so a quick repeated tap does not open ApplyDetailActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCommitApplyState = null;
    target.tvCommitApplyState = null;
    target.tvCommitApplyTime = null;
    target.tvBtnApplydetail = null;
    target.mRvList = null;
    target.mTvTips = null;
    target.mLoadingLayout = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    viewApplyDetail.setOnClickListener(null);
    viewApplyDetail = null;

    this.target = null;
  }
}
