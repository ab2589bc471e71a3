/*
 * Binds a ResultListAdapter row's icon image and name text to the holder's ivIcon and tvName
 * fields by id, throwing with the quoted field name if a view is absent or has the wrong type.
 * unbind nulls both fields and the target and refuses a second call.
 */
package com.market.helpulend.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lygj.R;

public class ResultListAdapter$ViewHolder_ViewBinding<T extends ResultListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ResultListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivIcon = null;
    target.tvName = null;

    this.target = null;
  }
}
