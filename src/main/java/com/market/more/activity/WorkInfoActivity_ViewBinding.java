/*
 * Connects WorkInfoActivity's annotated fields to the views in a layout and routes clicks on the
 * four choice rows to its onViewClicked. The constructor looks up each view by id through
 * ButterKnife's required-view helpers, which fail if a view is missing or of the wrong type. It
 * also keeps the four clickable rows so that unbind can later detach their listeners. unbind
 * clears the target's fields, removes those listeners and drops the target, and it may be called
 * only once.
 */
package com.market.more.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lygj.R;
import com.lygj.widget.ClearEditText;
import com.lygj.widget.loading.LoadingLayout;

public class WorkInfoActivity_ViewBinding<T extends WorkInfoActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this row's click listener; the other three row fields serve the
   * same purpose.
   */
  private View professionTypeView;

  private View incomeMonthView;

  private View payTypeView;

  private View workTimeView;

  @UiThread
  public WorkInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup passes a description naming the field, and for rows the method too, for use in
    // the exception raised when the id is absent or the type differs.
    target.mEtCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'mEtCompanyName'", ClearEditText.class);
    target.mTvProfessionType = Utils.findRequiredViewAsType(source, R.id.tv_profession_type, "field 'mTvProfessionType'", TextView.class);
    // The row is first found as a plain View so that the same reference can be cast into the
    // field, stored for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.ll_choose_profession_type, "field 'mLlChooseProfessionType' and method 'onViewClicked'");
    target.mLlChooseProfessionType = Utils.castView(view, R.id.ll_choose_profession_type, "field 'mLlChooseProfessionType'", LinearLayout.class);
    professionTypeView = view;
    // ButterKnife's debouncing listener forwards the click to onViewClicked, which tells the rows
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvIncomemonth = Utils.findRequiredViewAsType(source, R.id.tv_incomemonth, "field 'mTvIncomemonth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_choose_incomemonth, "field 'mLlChooseIncomemonth' and method 'onViewClicked'");
    target.mLlChooseIncomemonth = Utils.castView(view, R.id.ll_choose_incomemonth, "field 'mLlChooseIncomemonth'", LinearLayout.class);
    incomeMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvPaytype = Utils.findRequiredViewAsType(source, R.id.tv_paytype, "field 'mTvPaytype'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_choose_paytype, "field 'mLlChoosePaytype' and method 'onViewClicked'");
    target.mLlChoosePaytype = Utils.castView(view, R.id.ll_choose_paytype, "field 'mLlChoosePaytype'", LinearLayout.class);
    payTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvWorktime = Utils.findRequiredViewAsType(source, R.id.tv_worktime, "field 'mTvWorktime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_choose_worktime, "field 'mLlChooseWorktime' and method 'onViewClicked'");
    target.mLlChooseWorktime = Utils.castView(view, R.id.ll_choose_worktime, "field 'mLlChooseWorktime'", LinearLayout.class);
    workTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second call, by which time target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtCompanyName = null;
    target.mTvProfessionType = null;
    target.mLlChooseProfessionType = null;
    target.mTvIncomemonth = null;
    target.mLlChooseIncomemonth = null;
    target.mTvPaytype = null;
    target.mLlChoosePaytype = null;
    target.mTvWorktime = null;
    target.mLlChooseWorktime = null;
    target.mLoadingLayout = null;

    // Each listener holds the target, so detaching them drops those references along with the
    // stored rows.
    professionTypeView.setOnClickListener(null);
    professionTypeView = null;
    incomeMonthView.setOnClickListener(null);
    incomeMonthView = null;
    payTypeView.setOnClickListener(null);
    payTypeView = null;
    workTimeView.setOnClickListener(null);
    workTimeView = null;

    this.target = null;
  }
}
