/*
 * Binds the twelve views of a product list row to the fields of a HomeLendAdapter.ViewHolder, then
 * clears them again. The constructor looks up each view by id inside source and casts it to the
 * field's type. unbind sets those same fields to null so the holder stops keeping the row's views.
 * unbind may run once per binding; a second call throws.
 */
package com.market.lend.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.lygj.R;

public class HomeLendAdapter$ViewHolder_ViewBinding<T extends HomeLendAdapter.ViewHolder> implements Unbinder {
  /**
   * The holder being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public HomeLendAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is absent from source
    // or the view has another type, so a layout change surfaces here at bind time.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'ivLogo'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'tvName'", TextView.class);
    target.tagContainer = Utils.findRequiredViewAsType(source, R.id.tag_container, "field 'tagContainer'", LabelsView.class);
    target.tvLimit = Utils.findRequiredViewAsType(source, R.id.limit, "field 'tvLimit'", TextView.class);
    target.tvLimitDesc = Utils.findRequiredViewAsType(source, R.id.limit_desc, "field 'tvLimitDesc'", TextView.class);
    target.tvRatePre = Utils.findRequiredViewAsType(source, R.id.rate_pre, "field 'tvRatePre'", TextView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.rate, "field 'tvRate'", TextView.class);
    target.tvRateAfter = Utils.findRequiredViewAsType(source, R.id.rate_after, "field 'tvRateAfter'", TextView.class);
    target.tvApplyNum = Utils.findRequiredViewAsType(source, R.id.apply_num, "field 'tvApplyNum'", TextView.class);
    target.btnApply = Utils.findRequiredViewAsType(source, R.id.btn_apply, "field 'btnApply'", Button.class);
    target.tvPItem = Utils.findRequiredViewAsType(source, R.id.pItem, "field 'tvPItem'", TextView.class);
    target.tvLoanTime = Utils.findRequiredViewAsType(source, R.id.loanTime, "field 'tvLoanTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails loudly here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLogo = null;
    target.tvName = null;
    target.tagContainer = null;
    target.tvLimit = null;
    target.tvLimitDesc = null;
    target.tvRatePre = null;
    target.tvRate = null;
    target.tvRateAfter = null;
    target.tvApplyNum = null;
    target.btnApply = null;
    target.tvPItem = null;
    target.tvLoanTime = null;

    // Cleared last so that the null check above rejects any later unbind.
    this.target = null;
  }
}
