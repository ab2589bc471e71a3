/*
 * Looks up each view the home fragment declares by id in the inflated layout, stores it in the
 * matching field, and wires the floating image and the notice icon to the fragment's two click
 * methods. unbind clears every field and both listeners and may run only once; a second call
 * throws.
 */
package com.market.lend.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lygj.R;
import com.lygj.widget.loading.LoadingLayout;
import com.youth.banner.Banner;

public class HomeLendFragment_ViewBinding<T extends HomeLendFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listeners after the target fields are nulled.
   */
  private View ivFloatView;

  private View noticeView;

  @UiThread
  public HomeLendFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Required lookups throw when the id is missing from the layout or the view has the wrong
    // type, naming the field in the message.
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    View view;
    // One lookup serves both the ivFloat field and the click binding.
    view = Utils.findRequiredView(source, R.id.ivfloat, "field 'ivFloat' and method 'onViewClicked'");
    target.ivFloat = Utils.castView(view, R.id.ivfloat, "field 'ivFloat'", ImageView.class);
    ivFloatView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before the previous one has
    // finished, then forwards to the fragment method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.notice, "field 'notice' and method 'onNoticeClicked'");
    target.notice = Utils.castView(view, R.id.notice, "field 'notice'", ImageView.class);
    noticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNoticeClicked();
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.hot_grid, "field 'gridView'", GridView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.news_list, "field 'listView'", ListView.class);
    target.entry1 = Utils.findRequiredView(source, R.id.entry_1, "field 'entry1'");
    target.entry2 = Utils.findRequiredView(source, R.id.entry_2, "field 'entry2'");
    target.entry3 = Utils.findRequiredView(source, R.id.entry_3, "field 'entry3'");
    target.entry4 = Utils.findRequiredView(source, R.id.entry_4, "field 'entry4'");
    target.entry5 = Utils.findRequiredView(source, R.id.entry_5, "field 'entry5'");
    target.entry6 = Utils.findRequiredView(source, R.id.entry_6, "field 'entry6'");
    target.quickApply = Utils.findRequiredView(source, R.id.quick_apply, "field 'quickApply'");
    target.fragmentScroll = Utils.findRequiredViewAsType(source, R.id.fragment_scroll, "field 'fragmentScroll'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a second unbind reaches the exception above.
    this.target = null;

    target.mLoadingLayout = null;
    target.mRefresh = null;
    target.ivFloat = null;
    target.notice = null;
    target.banner = null;
    target.gridView = null;
    target.listView = null;
    target.entry1 = null;
    target.entry2 = null;
    target.entry3 = null;
    target.entry4 = null;
    target.entry5 = null;
    target.entry6 = null;
    target.quickApply = null;
    target.fragmentScroll = null;

    // Listeners are detached so the views no longer hold the fragment through these anonymous
    // classes.
    ivFloatView.setOnClickListener(null);
    ivFloatView = null;
    noticeView.setOnClickListener(null);
    noticeView = null;
  }
}
