/*
 * Fills the fragment's five view fields by id and routes clicks on the float image to
 * onViewClicked through a debouncing listener. unbind nulls those fields, removes the click
 * listener and throws if the bindings were already cleared.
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
import com.yyydjk.library.DropDownMenu;

public class FilterLendFragment_ViewBinding<T extends FilterLendFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View floatView;

  @UiThread
  public FilterLendFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeToLoadLayout.class);
    target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", RecyclerView.class);
    View view;
    // The lookup and the cast are separate steps because the raw view is also needed for the
    // listener and for floatView.
    view = Utils.findRequiredView(source, R.id.ivfloat, "field 'ivFloat' and method 'onViewClicked'");
    target.ivFloat = Utils.castView(view, R.id.ivfloat, "field 'ivFloat'", ImageView.class);
    floatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'dropDownMenu'", DropDownMenu.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoadingLayout = null;
    target.mRefresh = null;
    target.mSwipeTarget = null;
    target.ivFloat = null;
    target.dropDownMenu = null;

    floatView.setOnClickListener(null);
    floatView = null;

    this.target = null;
  }
}
