/*
 * Fills the logo, title and status fields of a MustInfoAdapter row holder from the row's view, and
 * unbind clears the same three fields so the holder keeps no views.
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

public class MustInfoAdapter$ViewHolder_ViewBinding<T extends MustInfoAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MustInfoAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has the wrong class, and the message
    // names the field.
    target.mIvAuthentication = Utils.findRequiredViewAsType(source, R.id.iv_authentication, "field 'mIvAuthentication'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind stops here because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvAuthentication = null;
    target.mTvTitle = null;
    target.mTvStatus = null;

    this.target = null;
  }
}
