/*
 * Binds BasicInfoActivity's views into its fields and wires its four chooser layouts to
 * onViewClicked. The constructor finds each view by id in source. Each chooser layout is stored
 * both in the target's field and in a private field here, and gets a debouncing click listener
 * that forwards to target.onViewClicked. unbind nulls every bound field, removes the four
 * listeners through the private fields and drops the target. A second call to unbind throws.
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

public class BasicInfoActivity_ViewBinding<T extends BasicInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Kept here so unbind can detach the listener after the target's field is already nulled.
   */
  private View viewChooseHomeArea;

  private View viewChooseDegree;

  private View viewChooseMarriage;

  private View viewChooseLivedType;

  @UiThread
  public BasicInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEtCardName = Utils.findRequiredViewAsType(source, R.id.et_card_name, "field 'mEtCardName'", ClearEditText.class);
    target.mEtCardNumber = Utils.findRequiredViewAsType(source, R.id.et_card_number, "field 'mEtCardNumber'", ClearEditText.class);
    target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'mEtPhoneNumber'", ClearEditText.class);
    target.mTvHomeArea = Utils.findRequiredViewAsType(source, R.id.tv_home_area, "field 'mTvHomeArea'", TextView.class);
    // The plain view is kept for the listener and the cast view for the field. The message names
    // both the field and onViewClicked if the id is missing.
    view = Utils.findRequiredView(source, R.id.layout_choose_home_area, "field 'mLlChooseHomeArea' and method 'onViewClicked'");
    target.mLlChooseHomeArea = Utils.castView(view, R.id.layout_choose_home_area, "field 'mLlChooseHomeArea'", LinearLayout.class);
    viewChooseHomeArea = view;
    // ButterKnife's debouncing listener drops a click that comes right after another one, so a
    // double tap doesn't open the map or a picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on so that onViewClicked can switch on its id.
        target.onViewClicked(v);
      }
    });
    target.mEtDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_home_address, "field 'mEtDetailAddress'", ClearEditText.class);
    target.mTvDegree = Utils.findRequiredViewAsType(source, R.id.tv_degree, "field 'mTvDegree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_choose_degree, "field 'mLlChooseDegree' and method 'onViewClicked'");
    target.mLlChooseDegree = Utils.castView(view, R.id.layout_choose_degree, "field 'mLlChooseDegree'", LinearLayout.class);
    viewChooseDegree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvMarriage = Utils.findRequiredViewAsType(source, R.id.tv_marriage, "field 'mTvMarriage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_choose_marriage, "field 'mLlChooseMarriage' and method 'onViewClicked'");
    target.mLlChooseMarriage = Utils.castView(view, R.id.layout_choose_marriage, "field 'mLlChooseMarriage'", LinearLayout.class);
    viewChooseMarriage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvLivedType = Utils.findRequiredViewAsType(source, R.id.tv_lived_type, "field 'mTvLivedType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_choose_lived_type, "field 'mLlChooseLivedType' and method 'onViewClicked'");
    target.mLlChooseLivedType = Utils.castView(view, R.id.layout_choose_lived_type, "field 'mLlChooseLivedType'", LinearLayout.class);
    viewChooseLivedType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means this binding was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtCardName = null;
    target.mEtCardNumber = null;
    target.mEtPhoneNumber = null;
    target.mTvHomeArea = null;
    target.mLlChooseHomeArea = null;
    target.mEtDetailAddress = null;
    target.mTvDegree = null;
    target.mLlChooseDegree = null;
    target.mTvMarriage = null;
    target.mLlChooseMarriage = null;
    target.mTvLivedType = null;
    target.mLlChooseLivedType = null;
    target.mLoadingLayout = null;

    // Removing the listeners stops these views from keeping the released activity reachable.
    viewChooseHomeArea.setOnClickListener(null);
    viewChooseHomeArea = null;
    viewChooseDegree.setOnClickListener(null);
    viewChooseDegree = null;
    viewChooseMarriage.setOnClickListener(null);
    viewChooseMarriage = null;
    viewChooseLivedType.setOnClickListener(null);
    viewChooseLivedType = null;

    // Clearing the target makes any repeat unbind throw.
    this.target = null;
  }
}
