/*
 * Binds QuickLendFragment's views and click handlers in ButterKnife's style. The constructor looks
 * up each view by id in the inflated layout, writes it into the fragment's fields and hooks the
 * floating image and the back button to onViewClicked and onBlackClicked. unbind reverses this
 * once. The two clickable views are kept in fields so that their listeners can be detached.
 */
package com.market.filterlend.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lygj.R;
import com.lygj.widget.loading.LoadingLayout;
import com.lygj.widget.refresh.base.SwipeToLoadLayout;

public class QuickLendFragment_ViewBinding<T extends QuickLendFragment> implements Unbinder {
  protected T target;

  private View viewFloat;

  private View viewBack;

  @UiThread
  public QuickLendFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view has
    // another type; the quoted text names the field in that message.
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeToLoadLayout.class);
    target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivfloat, "field 'ivFloat' and method 'onViewClicked'");
    target.ivFloat = Utils.castView(view, R.id.ivfloat, "field 'ivFloat'", ImageView.class);
    viewFloat = view;
    // DebouncingOnClickListener ignores extra clicks that arrive before the first has been
    // handled, so a quick double tap does not start two WebViewActivity screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'ivBack' and method 'onBlackClicked'");
    target.ivBack = Utils.castView(view, R.id.back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBlackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, since the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoadingLayout = null;
    target.mRefresh = null;
    target.mSwipeTarget = null;
    target.ivFloat = null;
    target.ivBack = null;

    // Removing the listeners drops the anonymous classes' references to the fragment.
    viewFloat.setOnClickListener(null);
    viewFloat = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    this.target = null;
  }
}
