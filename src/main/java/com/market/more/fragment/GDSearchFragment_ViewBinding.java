/*
 * Binds the two view fields of GDSearchFragment to views found under a source view and clears them
 * again on unbind. The constructor fills the fields and sets target, and unbind nulls them and
 * target, so a second unbind fails.
 */
package com.market.more.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lygj.R;
import com.lygj.widget.refresh.base.SwipeToLoadLayout;

public class GDSearchFragment_ViewBinding<T extends GDSearchFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GDSearchFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name goes into that error message.
    target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of the first unbind, so any later call lands here and
    // throws instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSwipeTarget = null;
    target.mRefresh = null;

    this.target = null;
  }
}
