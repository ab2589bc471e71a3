/*
 * Finds the five views of DestroyBorrowPaperActivity inside the given root view and writes them
 * into its fields. Utils.findRequiredViewAsType fails when an id is missing or has the wrong type.
 * unbind nulls the fields again.
 */
package com.lantaria.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lygj.R;

public class DestroyBorrowPaperActivity_ViewBinding<T extends DestroyBorrowPaperActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks bindings that were already
   * released.
   */
  protected T target;

  @UiThread
  public DestroyBorrowPaperActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.ll_title_text, "field 'mTitle'", TextView.class);
    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'mTvBack'", TextView.class);
    target.mImageReceipt = Utils.findRequiredViewAsType(source, R.id.img_receipt, "field 'mImageReceipt'", ImageView.class);
    target.mBtnUpload = Utils.findRequiredViewAsType(source, R.id.btn_upload, "field 'mBtnUpload'", Button.class);
    target.mBtnApply = Utils.findRequiredViewAsType(source, R.id.btn_apply, "field 'mBtnApply'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind can run only once, because target is nulled at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.mTvBack = null;
    target.mImageReceipt = null;
    target.mBtnUpload = null;
    target.mBtnApply = null;

    this.target = null;
  }
}
