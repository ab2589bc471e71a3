/*
 * Binds the title and content text views of a PartnerInfoAdapter.ViewHolder by id and sets them
 * back to null on unbind. unbind throws if it is called a second time.
 */
package com.market.lend.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lygj.R;

public class PartnerInfoAdapter$ViewHolder_ViewBinding<T extends PartnerInfoAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PartnerInfoAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvContent = null;

    this.target = null;
  }
}
