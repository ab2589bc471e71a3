/*
 * Wires the seven views of an ask-lend list row into the fields of an AskLendAdapter.ViewHolder,
 * and clears them again on unbind. Each view is looked up by id under the row's root and must
 * exist with the stated type, or construction throws. unbind nulls every field and drops the
 * target, so a second call throws.
 */
package com.lantaria.asklend.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lygj.R;

public class AskLendAdapter$ViewHolder_ViewBinding<T extends AskLendAdapter.ViewHolder> implements Unbinder {
  /**
   * The holder that receives the views; it is null once the bindings are cleared.
   */
  protected T target;

  @UiThread
  public AskLendAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvSerial = Utils.findRequiredViewAsType(source, R.id.tv_serial, "field 'tvSerial'", TextView.class);
    target.tvTags = Utils.findRequiredViewAsType(source, R.id.tv_tags, "field 'tvTags'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
    // The id is spelled btn_confim_money, and it must match the layout exactly for this lookup to
    // find the button.
    target.mBtnConfirmMoney = Utils.findRequiredViewAsType(source, R.id.btn_confim_money, "field 'mBtnConfirmMoney'", Button.class);
    target.mBtnFeedBack = Utils.findRequiredViewAsType(source, R.id.btn_feedback, "field 'mBtnFeedBack'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws if unbind already ran, since the target was cleared then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.tvSerial = null;
    target.tvTags = null;
    target.tvMoney = null;
    target.tvDuration = null;
    target.tvRate = null;
    target.mBtnConfirmMoney = null;
    target.mBtnFeedBack = null;

    // Dropping the target releases the holder and makes any later unbind call throw.
    this.target = null;
  }
}
