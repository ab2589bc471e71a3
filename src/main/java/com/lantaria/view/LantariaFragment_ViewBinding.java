/*
 * Finds every view LantariaFragment uses inside the given root and writes it into the fragment's
 * fields. The five clickable views get a listener that forwards to onViewClicked, and each is also
 * kept in a private field of this class. unbind first nulls the fragment's fields, then uses those
 * private fields to detach the listeners, and finally clears target. After that a second unbind
 * call throws.
 */
package com.lantaria.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lygj.R;
import com.lygj.widget.RollView;
import com.lygj.widget.loading.LoadingLayout;
import com.youth.banner.Banner;

/**
 * Binds LantariaFragment's fields and routes clicks on five views to onViewClicked.
 */
public class LantariaFragment_ViewBinding<T extends LantariaFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks bindings that were already cleared.
   */
  protected T target;

  /**
   * These copies of the clickable views stay valid after unbind nulls the fragment's fields, so
   * their listeners can still be removed afterwards.
   */
  private View ivFloatView;
  private View goodAskLayoutView;
  private View goodAskDemoView;
  private View goodOutLayoutView;
  private View goodOutDemoView;

  @UiThread
  public LantariaFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    View view;
    // A single lookup serves both the field and the listener. The description names the field and
    // the method so that a missing view is reported with both.
    view = Utils.findRequiredView(source, R.id.ivfloat, "field 'ivFloat' and method 'onViewClicked'");
    // castView checks that the view found is an ImageView before it is assigned.
    target.ivFloat = Utils.castView(view, R.id.ivfloat, "field 'ivFloat'", ImageView.class);
    ivFloatView = view;
    // The debouncing listener from the binding library filters rapid repeat clicks before doClick
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on so that onViewClicked can switch on its id.
        target.onViewClicked(clicked);
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.ivRollImg = Utils.findRequiredViewAsType(source, R.id.iv_rollImg, "field 'ivRollImg'", ImageView.class);
    target.rollView = Utils.findRequiredViewAsType(source, R.id.roll_view, "field 'rollView'", RollView.class);
    target.askLend = Utils.findRequiredViewAsType(source, R.id.ask_lend, "field 'askLend'", TextView.class);
    target.outLend = Utils.findRequiredViewAsType(source, R.id.out_lend, "field 'outLend'", TextView.class);
    view = Utils.findRequiredView(source, R.id.good_ask_layout, "field 'goodAskLayout' and method 'onViewClicked'");
    // goodAskLayout is declared as a plain View, so no cast is needed.
    target.goodAskLayout = view;
    goodAskLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.goodAskTv = Utils.findRequiredViewAsType(source, R.id.good_ask_tv, "field 'goodAskTv'", TextView.class);
    // Dividers are only shown or hidden, so a plain View lookup is enough.
    target.goodAskDivider = Utils.findRequiredView(source, R.id.good_ask_divider, "field 'goodAskDivider'");
    view = Utils.findRequiredView(source, R.id.good_ask_demo, "field 'goodAskDemo' and method 'onViewClicked'");
    target.goodAskDemo = view;
    goodAskDemoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.good_out_layout, "field 'goodOutLayout' and method 'onViewClicked'");
    target.goodOutLayout = view;
    goodOutLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.goodOutTv = Utils.findRequiredViewAsType(source, R.id.good_out_tv, "field 'goodOutTv'", TextView.class);
    target.goodOutDivider = Utils.findRequiredView(source, R.id.good_out_divider, "field 'goodOutDivider'");
    view = Utils.findRequiredView(source, R.id.good_out_demo, "field 'goodOutDemo' and method 'onViewClicked'");
    target.goodOutDemo = view;
    goodOutDemoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of calling setOnClickListener on the views that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoadingLayout = null;
    target.ivFloat = null;
    target.banner = null;
    target.ivRollImg = null;
    target.rollView = null;
    target.askLend = null;
    target.outLend = null;
    target.goodAskLayout = null;
    target.goodAskTv = null;
    target.goodAskDivider = null;
    target.goodAskDemo = null;
    target.goodOutLayout = null;
    target.goodOutTv = null;
    target.goodOutDivider = null;
    target.goodOutDemo = null;

    // Removing each listener drops its reference to target, so a view that outlives the binding no
    // longer holds the fragment.
    ivFloatView.setOnClickListener(null);
    ivFloatView = null;
    goodAskLayoutView.setOnClickListener(null);
    goodAskLayoutView = null;
    goodAskDemoView.setOnClickListener(null);
    goodAskDemoView = null;
    goodOutLayoutView.setOnClickListener(null);
    goodOutLayoutView = null;
    goodOutDemoView.setOnClickListener(null);
    goodOutDemoView = null;

    // Clearing target last marks the binding as released for the check at the top of unbind.
    this.target = null;
  }
}
