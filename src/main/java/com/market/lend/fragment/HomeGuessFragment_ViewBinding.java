/*
 * Finds the view with id view_pager in the inflated layout and stores it in the fragment's pager
 * field, then clears that field on unbind. The target is cleared on the first unbind, so a second
 * call throws.
 */
package com.market.lend.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lygj.R;

public class HomeGuessFragment_ViewBinding<T extends HomeGuessFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HomeGuessFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
