/*
 * Binds an ApplyDetailAdapter row's two text views, tv_name and tv_desc, to the holder's tvName
 * and tvDesc fields, failing with an exception naming the field if either is missing or of the
 * wrong type. unbind clears both fields and the target, and throws if called again.
 */
package com.market.helpulend.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lygj.R;

public class ApplyDetailAdapter$ViewHolder_ViewBinding<T extends ApplyDetailAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ApplyDetailAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvDesc = null;

    this.target = null;
  }
}
