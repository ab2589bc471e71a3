/*
 * Two loaders with the same shape. Each shows a loading text and requests with the user's
 * parameters. Whatever the outcome, each hides loading before passing on the data or the error.
 * Errors carry this presenter's tag instead of the server's error code, so one view can tell which
 * call failed.
 */
package com.market.helpulend.presenter;

import com.lygj.base.BasePresenter;
import com.market.helpulend.bean.ApplyDetailBean;
import com.market.helpulend.bean.ApplyResultBean;
import com.market.helpulend.contract.view.ApplyView;

/**
 * Loads the user's application result and its detail; errors carry the tag of their call.
 */
public class ApplyPresenter extends BasePresenter<ApplyView> {

    /**
     * The view can compare onError's tag with these fields to tell the two calls apart.
     */
    public final String getApplyResult = "getApplyResult";
    public final String getApplyDetail = "getApplyDetail";

    public void loadApplyResult() {
        mView.showLoading("加载中...");
        request("helpu/applyresult", userParams(), ApplyResultBean.class, new Callback<ApplyResultBean>() {
            @Override
            public void onSuccess(ApplyResultBean data) {
                mView.hideLoading();
                mView.onResultLoaded(data);
            }

            @Override
            public void onError(String msg, String code) {
                mView.hideLoading();
                // The error code is dropped; only the message and the tag reach the view.
                mView.onError(msg, getApplyResult);
            }
        });
    }

    public void loadApplyDetail() {
        mView.showLoading("加载中...");
        request("helpu/applydetail", userParams(), ApplyDetailBean.class, new Callback<ApplyDetailBean>() {
            @Override
            public void onSuccess(ApplyDetailBean data) {
                mView.hideLoading();
                mView.onDetailLoaded(data);
            }

            @Override
            public void onError(String msg, String code) {
                mView.hideLoading();
                mView.onError(msg, getApplyDetail);
            }
        });
    }
}
