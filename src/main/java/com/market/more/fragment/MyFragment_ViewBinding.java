/*
 * Connects a MyFragment instance to its inflated view. The constructor looks up fifteen views into
 * the fragment's fields and gives every listed click id one shared debouncing listener that
 * forwards to onViewClicked. unbind reverses this: it nulls the fields, detaches and forgets the
 * listened views, then drops the target. The constructor runs on the UI thread before any click
 * can arrive, and unbind may run once per binding, because the cleared target makes a second call
 * throw.
 */
package com.market.more.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lygj.R;
import com.lygj.widget.loading.LoadingLayout;

/**
 * Binds MyFragment's fields and routes clicks on the 21 ids its @OnClick lists to onViewClicked.
 * The ids are the raw numbers of the annotation; res/values/public.xml gives them to the views.
 */
public class MyFragment_ViewBinding<T extends MyFragment> implements Unbinder {
  /**
   * Paired by index with clickViews, whose length it fixes; each id must resolve in source or the
   * constructor throws.
   */
  private static final int[] CLICK_IDS = {2131755630, 2131755561, 2131755555, 2131755559, 2131755554, 2131755550,
      2131755392, 2131755549, 2131755543, 2131755544, 2131755545, 2131755546, 2131755547, 2131755551, 2131755557,
      2131755542, 2131755560, 2131755556, 2131755553, 2131755558, 2131755548};

  /**
   * Non-null from construction until unbind, which reads it to detect a repeated call.
   */
  protected T target;

  /** Kept so unbind() can detach the listeners after the target fields are cleared. */
  private final View[] clickViews = new View[CLICK_IDS.length];

  /**
   * Every lookup is required, so a missing view or one of another type makes Butter Knife throw;
   * the layout must hold all fifteen field ids and every click id. mTvMyBank is looked up as an
   * ImageView, so that id's view must be one.
   */
  @UiThread
  public MyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_userIcon, "field 'ivUserIcon'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tvUserName'", TextView.class);
    target.mVerifyStatus = Utils.findRequiredViewAsType(source, R.id.tv_verify_status, "field 'mVerifyStatus'", TextView.class);
    target.mTvMyBank = Utils.findRequiredViewAsType(source, R.id.tv_my_bank, "field 'mTvMyBank'", ImageView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.rlWaitConfirm = Utils.findRequiredViewAsType(source, R.id.rl_wait_confirm, "field 'rlWaitConfirm'", RelativeLayout.class);
    target.rlConfirmed = Utils.findRequiredViewAsType(source, R.id.rl_confirmed, "field 'rlConfirmed'", RelativeLayout.class);
    target.rlWaitMoney = Utils.findRequiredViewAsType(source, R.id.rl_wait_money, "field 'rlWaitMoney'", RelativeLayout.class);
    target.rlOverdue = Utils.findRequiredViewAsType(source, R.id.rl_overdue, "field 'rlOverdue'", RelativeLayout.class);
    target.rlMessage = Utils.findRequiredViewAsType(source, R.id.rl_message, "field 'rlMessage'", RelativeLayout.class);
    target.rlHelpCenter = Utils.findRequiredViewAsType(source, R.id.rl_helpCenter, "field 'rlHelpCenter'", RelativeLayout.class);
    target.rlMoreSetting = Utils.findRequiredViewAsType(source, R.id.rl_more_setting, "field 'rlMoreSetting'", RelativeLayout.class);
    target.rlCompeteInfo = Utils.findRequiredViewAsType(source, R.id.rl_compete_info, "field 'rlCompeteInfo'", RelativeLayout.class);
    target.rlShare = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
    // One debouncing listener serves every row, so a rapid double tap opens one screen.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The tapped view is passed through so onViewClicked can tell the rows apart by its id.
        target.onViewClicked(clicked);
      }
    };
    for (int i = 0; i < CLICK_IDS.length; i++) {
      // The description string appears in the exception thrown when an id is absent.
      clickViews[i] = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onViewClicked'");
      clickViews[i].setOnClickListener(click);
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared as the last step below, so a second unbind fails here instead of touching
    // stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields keeps the fragment from holding views of a destroyed layout; each field
    // bound in the constructor needs a matching line here.
    target.ivUserIcon = null;
    target.tvUserName = null;
    target.mVerifyStatus = null;
    target.mTvMyBank = null;
    target.mLoadingLayout = null;
    target.mRefresh = null;
    target.rlWaitConfirm = null;
    target.rlConfirmed = null;
    target.rlWaitMoney = null;
    target.rlOverdue = null;
    target.rlMessage = null;
    target.rlHelpCenter = null;
    target.rlMoreSetting = null;
    target.rlCompeteInfo = null;
    target.rlShare = null;

    for (int i = 0; i < clickViews.length; i++) {
      // Detaching stops the views from calling onViewClicked on a fragment whose fields are now
      // null.
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
    // Cleared last so that a repeated unbind trips the check above.
    this.target = null;
  }
}
