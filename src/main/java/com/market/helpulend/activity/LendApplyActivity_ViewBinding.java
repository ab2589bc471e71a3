/*
 * Connects LendApplyActivity's annotated fields to the views in its layout and sends taps on the
 * close icon and the Next button to onViewClicked. The constructor looks up each required view by
 * id and casts it, storing the two clickable views so their listeners can be removed later. unbind
 * reverses every assignment and clears the listeners, and it may be called only once.
 */
package com.market.helpulend.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lygj.R;
import com.lygj.widget.ClearEditText;

public class LendApplyActivity_ViewBinding<T extends LendApplyActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the target's fields so unbind can still reach these views after nulling those
   * fields.
   */
  private View ivCloseView;
  private View tvBtnNextView;

  @UiThread
  public LendApplyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws at once, with the quoted field name in the
    // message.
    target.rlNoticetips = Utils.findRequiredViewAsType(source, R.id.rl_noticetips, "field 'rlNoticetips'", RelativeLayout.class);
    target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEtMoney'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // The debouncing listener drops a click that arrives right after another, so a double tap on
    // Next does not validate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btnNext, "field 'tvBtnNext' and method 'onViewClicked'");
    target.tvBtnNext = Utils.castView(view, R.id.tv_btnNext, "field 'tvBtnNext'", TextView.class);
    tvBtnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRvDate = Utils.findRequiredViewAsType(source, R.id.rv_date, "field 'mRvDate'", RecyclerView.class);
    target.mRvUse = Utils.findRequiredViewAsType(source, R.id.rv_use, "field 'mRvUse'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlNoticetips = null;
    target.mEtMoney = null;
    target.ivClose = null;
    target.tvBtnNext = null;
    target.mRvDate = null;
    target.mRvUse = null;

    // Clearing the listeners removes the views' references back to the activity.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvBtnNextView.setOnClickListener(null);
    tvBtnNextView = null;

    this.target = null;
  }
}
