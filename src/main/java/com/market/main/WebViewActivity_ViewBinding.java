/*
 * Binds the views of a WebViewActivity's layout into the activity's fields, and later clears them.
 * The constructor looks up each of eight views by resource id inside the given source view and
 * assigns it, cast to its expected type, to the matching field on the target. unbind sets the same
 * eight fields back to null and drops its own reference to the target. The constructor is marked
 * for the UI thread, and unbind can run only once per binding.
 */
package com.market.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lygj.R;

public class WebViewActivity_ViewBinding<T extends WebViewActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. It stays set between construction and unbind, and its
   * null state is what marks the bindings as released.
   */
  protected T target;

  @UiThread
  public WebViewActivity_ViewBinding(T target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType fails with an exception if the id is absent from source
    // or the view is not of the given class. The quoted text names the field in that error.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.mTvTagContent = Utils.findRequiredViewAsType(source, R.id.tv_tag_content, "field 'mTvTagContent'", TextView.class);
    target.mDialogView = Utils.findRequiredViewAsType(source, R.id.dialog_view, "field 'mDialogView'", LinearLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressBar'", ProgressBar.class);
    target.mProgressBarCenter = Utils.findRequiredViewAsType(source, R.id.progressbarCenter, "field 'mProgressBarCenter'", ProgressBar.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rlcontent, "field 'rlContent'", RelativeLayout.class);
    target.rlError = Utils.findRequiredViewAsType(source, R.id.rlerror, "field 'rlError'", RelativeLayout.class);
    target.tvRetry = Utils.findRequiredViewAsType(source, R.id.reload_tv, "field 'tvRetry'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;
    target.mTvTagContent = null;
    target.mDialogView = null;
    target.mProgressBar = null;
    target.mProgressBarCenter = null;
    target.rlContent = null;
    target.rlError = null;
    target.tvRetry = null;

    // Dropping the reference releases the activity and makes any later unbind call throw.
    this.target = null;
  }
}
