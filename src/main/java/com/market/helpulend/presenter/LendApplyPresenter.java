/*
 * The form first calls loadApplyInfo for its options, then submitApply with the values the user
 * picked. Both calls show and hide loading around the request and report errors tagged with the
 * method's name.
 */
package com.market.helpulend.presenter;

import com.lygj.base.BasePresenter;
import com.market.helpulend.bean.ApplyBean;
import com.market.helpulend.contract.view.LendApplyView;

import java.util.HashMap;

/**
 * Loads the loan form's options and submits the user's application.
 */
public class LendApplyPresenter extends BasePresenter<LendApplyView> {

    public void loadApplyInfo() {
        mView.showLoading("加载中...");
        request("helpu/applyinfo", new HashMap<String, String>(), ApplyBean.class, new Callback<ApplyBean>() {
            @Override
            public void onSuccess(ApplyBean data) {
                mView.hideLoading();
                mView.onApplyInfoLoaded(data);
            }

            @Override
            public void onError(String msg, String code) {
                mView.hideLoading();
                mView.onError(msg, "loadApplyInfo");
            }
        });
    }

    public void submitApply(String money, String dateId, String useId) {
        mView.showLoading("正在提交...");
        // The amount and the chosen term and purpose ids travel under the keys "money", "date" and
        // "use". A null class is passed because success only needs to reach onApplySuccess, and
        // the data argument is ignored.
        request("helpu/apply", userParams("money", money, "date", dateId, "use", useId), null, new Callback<Object>() {
            @Override
            public void onSuccess(Object data) {
                mView.hideLoading();
                mView.onApplySuccess();
            }

            @Override
            public void onError(String msg, String code) {
                mView.hideLoading();
                mView.onError(msg, "submitApply");
            }
        });
    }
}
