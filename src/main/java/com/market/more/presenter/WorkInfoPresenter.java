/*
 * Loads and saves the work-information form, showing a loading message during each request and
 * hiding it before the outcome reaches the view. Errors call showError with getworkInfo or
 * saveworkInfo, so the view can react to a failed load differently from a failed save.
 */
package com.market.more.presenter;

import com.lygj.base.BasePresenter;
import com.market.more.bean.WorkInfoBean;
import com.market.more.contract.WorkInfoContract;

/**
 * 工作信息: load and save.
 */
public class WorkInfoPresenter extends BasePresenter<WorkInfoContract.View> {

    public void getWorkInfo() {
        mView.showLoading("加载中...");
        request("more/workInfo", userParams(), WorkInfoBean.class, new Callback<WorkInfoBean>() {
            @Override
            public void onSuccess(WorkInfoBean data) {
                mView.hideLoading();
                mView.showWorkInfo(data);
            }

            @Override
            public void onError(String msg, String code) {
                mView.hideLoading();
                mView.showError(msg, "getworkInfo");
            }
        });
    }

    public void saveWorkInfo(String companyname, String professiontype, String incomemonth, String paytype, String worktime) {
        mView.showLoading("保存中...");
        // The five fields are sent under keys equal to their parameter names. No result type is
        // passed, so the answer data is ignored.
        request("more/saveWorkInfo", userParams("companyname", companyname, "professiontype", professiontype,
                "incomemonth", incomemonth, "paytype", paytype, "worktime", worktime), null, new Callback<Object>() {
            @Override
            public void onSuccess(Object data) {
                mView.hideLoading();
                mView.onSaveSuccess();
            }

            @Override
            public void onError(String msg, String code) {
                mView.hideLoading();
                mView.showError(msg, "saveworkInfo");
            }
        });
    }
}
