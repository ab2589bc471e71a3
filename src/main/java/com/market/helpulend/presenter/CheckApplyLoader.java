/*
 * Runs two requests that share one view. getInfo fetches the index with an empty parameter map,
 * and checkApply sends the user's parameters. Each hides loading before reporting its result.
 * setCallback adapts the listener interface, whose result method is named onCheckResult, to the
 * contract's view form. Both requests call mView at once, so attachView or setCallback must run
 * first.
 */
package com.market.helpulend.presenter;

import com.lygj.base.BasePresenter;
import com.market.helpulend.bean.CheckApplyBean;
import com.market.helpulend.bean.HelpUIndexBean;
import com.market.helpulend.contract.HelpULendContract;
import com.market.helpulend.contract.listener.CheckApplyCallback;

import java.util.HashMap;

/**
 * Loads the help-you-lend index and checks whether the user may apply. Its view is the tab
 * (attachView) or a listener given through setCallback; errors carry the call's name as tag.
 */
public class CheckApplyLoader extends BasePresenter<HelpULendContract.CheckApplyCallback> {

    /** Makes the listener this loader's view. */
    public void setCallback(final CheckApplyCallback callback) {
        // The anonymous view forwards every call unchanged; only onCheckApplyLoaded is renamed, to
        // onCheckResult.
        attachView(new HelpULendContract.CheckApplyCallback() {
            @Override
            public void onIndexLoaded(HelpUIndexBean indexBean) {
                callback.onIndexLoaded(indexBean);
            }

            @Override
            public void onCheckApplyLoaded(CheckApplyBean bean) {
                callback.onCheckResult(bean);
            }

            @Override
            public void showLoading(String msg) {
                callback.showLoading(msg);
            }

            @Override
            public void hideLoading() {
                callback.hideLoading();
            }

            @Override
            public void onError(String errorMsg, String from) {
                callback.onError(errorMsg, from);
            }
        });
    }

    public void getInfo() {
        mView.showLoading("加载中...");
        request("helpu/index", new HashMap<String, String>(), HelpUIndexBean.class, new Callback<HelpUIndexBean>() {
            @Override
            public void onSuccess(HelpUIndexBean data) {
                mView.hideLoading();
                mView.onIndexLoaded(data);
            }

            @Override
            public void onError(String msg, String code) {
                mView.hideLoading();
                // The error code is dropped, and the tag "getInfo" tells the view or listener
                // which call failed.
                mView.onError(msg, "getInfo");
            }
        });
    }

    public void checkApply() {
        mView.showLoading("请稍候...");
        // Unlike getInfo, this call carries the user's parameters, since the check concerns the
        // current user.
        request("helpu/checkapply", userParams(), CheckApplyBean.class, new Callback<CheckApplyBean>() {
            @Override
            public void onSuccess(CheckApplyBean data) {
                mView.hideLoading();
                mView.onCheckApplyLoaded(data);
            }

            @Override
            public void onError(String msg, String code) {
                mView.hideLoading();
                // The tag "checkApply" matches the name given in both view interfaces' onError
                // documentation.
                mView.onError(msg, "checkApply");
            }
        });
    }
}
