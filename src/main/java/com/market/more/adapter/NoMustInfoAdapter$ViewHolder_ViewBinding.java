/*
 * Fills the logo, title, info and status fields of a NoMustInfoAdapter row holder from the row's
 * view, and unbind nulls all four so the holder keeps no view references.
 */
package com.market.more.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lygj.R;

public class NoMustInfoAdapter$ViewHolder_ViewBinding<T extends NoMustInfoAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NoMustInfoAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvAuthentication = Utils.findRequiredViewAsType(source, R.id.iv_authentication, "field 'mIvAuthentication'", ImageView.class);
    // This title uses tv_mtitle, not tv_title, so the row layout must carry that id or the lookup
    // throws.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_mtitle, "field 'mTvTitle'", TextView.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvAuthentication = null;
    target.mTvTitle = null;
    target.mTvInfo = null;
    target.mTvStatus = null;

    this.target = null;
  }
}
