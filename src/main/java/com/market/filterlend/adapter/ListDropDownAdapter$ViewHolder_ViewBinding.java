/*
 * Binds the holder's mText to the view with id text. unbind clears the field and the stored
 * target, and throws if it is called a second time.
 */
package com.market.filterlend.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lygj.R;

public class ListDropDownAdapter$ViewHolder_ViewBinding<T extends ListDropDownAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ListDropDownAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mText = null;

    this.target = null;
  }
}
