/*
 * Binds AskLendActivity's two view fields to views found under the given root and clears them
 * again in unbind. Both lookups are required, so ButterKnife throws if either id is missing or
 * belongs to a view of another type. Only one unbind call is allowed, because a second call finds
 * target null and throws IllegalStateException.
 */
package com.lantaria.asklend.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lygj.R;

public class AskLendActivity_ViewBinding<T extends AskLendActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AskLendActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mOutList = Utils.findRequiredViewAsType(source, R.id.rv_out_list, "field 'mOutList'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mOutList = null;
    target.mRefresh = null;

    this.target = null;
  }
}
