/*
 * Connects GuideActivity's pager and dot-row fields to the views with matching ids inside a source
 * view, and fails if either view is missing or of another type. unbind sets both fields and the
 * target to null, so a second unbind throws IllegalStateException.
 */
package com.market.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lygj.R;

public class GuideActivity_ViewBinding<T extends GuideActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GuideActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.mGuidelayout = Utils.findRequiredViewAsType(source, R.id.guidelayout, "field 'mGuidelayout'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewpager = null;
    target.mGuidelayout = null;

    this.target = null;
  }
}
