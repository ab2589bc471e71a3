/*
 * Wires the nine views of a borrow-paper list row into the fields of a
 * BorrowPaperListAdapter.ViewHolder, and later clears them. The constructor looks up each view by
 * id under the row's root view and stores it on the held target. unbind nulls those same fields
 * and drops the target, so it can succeed only once per binding.
 */
package com.lantaria.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lygj.R;

public class BorrowPaperListAdapter$ViewHolder_ViewBinding<T extends BorrowPaperListAdapter.ViewHolder> implements Unbinder {
  /**
   * The holder whose fields are filled; it is null after unbind, and that null is the signal that
   * the bindings are gone.
   */
  protected T target;

  @UiThread
  public BorrowPaperListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // If an id is missing or its view is not the asked type, this throws, and the quoted field
    // name appears in the error message.
    target.tvSerial = Utils.findRequiredViewAsType(source, R.id.tv_serial, "field 'tvSerial'", TextView.class);
    target.tvViewBorrowPaper = Utils.findRequiredViewAsType(source, R.id.tv_view_borrow_paper, "field 'tvViewBorrowPaper'", TextView.class);
    target.tvBorrowUser = Utils.findRequiredViewAsType(source, R.id.tv_borrow_user, "field 'tvBorrowUser'", TextView.class);
    target.tvLendUser = Utils.findRequiredViewAsType(source, R.id.tv_lend_user, "field 'tvLendUser'", TextView.class);
    target.tvBorrowMoney = Utils.findRequiredViewAsType(source, R.id.tv_borrow_money, "field 'tvBorrowMoney'", TextView.class);
    target.tvBorrowRate = Utils.findRequiredViewAsType(source, R.id.tv_borrow_rate, "field 'tvBorrowRate'", TextView.class);
    target.tvBorrowTimeRange = Utils.findRequiredViewAsType(source, R.id.tv_borrow_time_range, "field 'tvBorrowTimeRange'", TextView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm_borrow_paper, "field 'btnConfirm'", Button.class);
    target.btnDestroy = Utils.findRequiredViewAsType(source, R.id.btn_destroy_borrow_paper, "field 'btnDestroy'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.tvSerial = null;
    target.tvViewBorrowPaper = null;
    target.tvBorrowUser = null;
    target.tvLendUser = null;
    target.tvBorrowMoney = null;
    target.tvBorrowRate = null;
    target.tvBorrowTimeRange = null;
    target.btnConfirm = null;
    target.btnDestroy = null;

    // Clearing the target is what makes any later unbind call throw at the check above.
    this.target = null;
  }
}
