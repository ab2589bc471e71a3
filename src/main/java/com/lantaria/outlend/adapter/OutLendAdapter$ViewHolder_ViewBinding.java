/*
 * Binds the seven TextView fields of OutLendAdapter.ViewHolder to views inside one inflated item
 * row and nulls them again in unbind. ButterKnife.bind in the ViewHolder constructor reaches this
 * class, so each row holder gets its own binding.
 */
package com.lantaria.outlend.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lygj.R;

public class OutLendAdapter$ViewHolder_ViewBinding<T extends OutLendAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OutLendAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes ButterKnife throw, so
    // the item layout must contain all seven ids.
    target.tvSerial = Utils.findRequiredViewAsType(source, R.id.tv_serial, "field 'tvSerial'", TextView.class);
    target.tvTags = Utils.findRequiredViewAsType(source, R.id.tv_tags, "field 'tvTags'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
    target.tvServiceRate = Utils.findRequiredViewAsType(source, R.id.tv_service_rate, "field 'tvServiceRate'", TextView.class);
    target.tvServiceMoney = Utils.findRequiredViewAsType(source, R.id.tv_service_money, "field 'tvServiceMoney'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSerial = null;
    target.tvTags = null;
    target.tvMoney = null;
    target.tvDuration = null;
    target.tvRate = null;
    target.tvServiceRate = null;
    target.tvServiceMoney = null;

    this.target = null;
  }
}
