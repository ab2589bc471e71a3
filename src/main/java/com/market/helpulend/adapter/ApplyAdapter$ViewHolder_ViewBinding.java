/*
 * Finds the radio button with id rb in an ApplyAdapter row and assigns it to the holder's
 * radioButton field, throwing if it is missing or not a RadioButton. unbind nulls that field and
 * the target, and calling it twice throws.
 */
package com.market.helpulend.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lygj.R;

public class ApplyAdapter$ViewHolder_ViewBinding<T extends ApplyAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ApplyAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.radioButton = Utils.findRequiredViewAsType(source, R.id.rb, "field 'radioButton'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.radioButton = null;

    this.target = null;
  }
}
