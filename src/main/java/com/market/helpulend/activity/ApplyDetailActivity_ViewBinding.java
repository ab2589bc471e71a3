/*
 * Binds ApplyDetailActivity's five text fields and three lists by looking up each id in the
 * inflated layout and assigning the view to the activity's field. No click handlers are bound, so
 * unbind only nulls those fields and drops its target reference. A null target marks the binding
 * as already cleared.
 */
package com.market.helpulend.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lygj.R;

public class ApplyDetailActivity_ViewBinding<T extends ApplyDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ApplyDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is absent or the view has another type,
    // and the message names the field from the quoted text.
    target.tvLendMoney = Utils.findRequiredViewAsType(source, R.id.tv_lendMoney, "field 'tvLendMoney'", TextView.class);
    target.tvLendusefor = Utils.findRequiredViewAsType(source, R.id.tv_lendusefor, "field 'tvLendusefor'", TextView.class);
    target.tvWorktype = Utils.findRequiredViewAsType(source, R.id.tv_worktype, "field 'tvWorktype'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvLenddate = Utils.findRequiredViewAsType(source, R.id.tv_lenddate, "field 'tvLenddate'", TextView.class);
    target.rvBasicInfo = Utils.findRequiredViewAsType(source, R.id.rv_basic_info, "field 'rvBasicInfo'", RecyclerView.class);
    target.rvWorkInfo = Utils.findRequiredViewAsType(source, R.id.rv_work_info, "field 'rvWorkInfo'", RecyclerView.class);
    target.rvOtherInfo = Utils.findRequiredViewAsType(source, R.id.rv_other_info, "field 'rvOtherInfo'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target becomes null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the activity drop its view references once it is unbound.
    target.tvLendMoney = null;
    target.tvLendusefor = null;
    target.tvWorktype = null;
    target.tvLocation = null;
    target.tvLenddate = null;
    target.rvBasicInfo = null;
    target.rvWorkInfo = null;
    target.rvOtherInfo = null;

    this.target = null;
  }
}
