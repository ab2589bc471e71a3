/*
 * Binds OutLendActivity's mOutList to the rv_out_list view of a source layout, throwing if that
 * view is absent or is not a RecyclerView. unbind clears the field once.
 */
package com.lantaria.outlend.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lygj.R;

public class OutLendActivity_ViewBinding<T extends OutLendActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OutLendActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mOutList = Utils.findRequiredViewAsType(source, R.id.rv_out_list, "field 'mOutList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mOutList = null;

    this.target = null;
  }
}
