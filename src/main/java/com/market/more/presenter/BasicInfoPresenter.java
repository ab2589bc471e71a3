/*
 * Loads and saves the user's basic-information form through two server paths, each bracketed by a
 * loading indicator. Failures go to the view's onError with a tag naming the request, so one error
 * handler can tell a failed load from a failed save.
 */
package com.market.more.presenter;

import com.lygj.base.BasePresenter;
import com.market.more.bean.BasicInfoBean;
import com.market.more.contract.BasicInfoContract;

/**
 * 基本信息: load and save.
 */
public class BasicInfoPresenter extends BasePresenter<BasicInfoContract.View> {

    /**
     * Both callbacks hide the indicator before reporting, so the spinner does not outlast a
     * result.
     */
    public void getBasicInfo() {
        mView.showLoading("加载中...");
        request("more/basicInfo", userParams(), BasicInfoBean.class, new Callback<BasicInfoBean>() {
            @Override
            public void onSuccess(BasicInfoBean data) {
                mView.hideLoading();
                mView.showBasicInfo(data);
            }

            @Override
            public void onError(String msg, String code) {
                mView.hideLoading();
                mView.onError(msg, "getbasicInfo");
            }
        });
    }

    /**
     * phone is the form's phone number, sent as "mobile" ("phone" names the user).
     */
    public void saveBasicInfo(String name, String idcard, String phone, String address, String addressdetail, String region,
                              String degrees, String marriage, String livedtype) {
        mView.showLoading("保存中...");
        // All nine form values are sent as given. No result type is passed, and onSuccess ignores
        // its data.
        request("more/saveBasicInfo", userParams("name", name, "idcard", idcard, "mobile", phone, "address", address,
                "addressdetail", addressdetail, "region", region, "degrees", degrees, "marriage", marriage, "livedtype", livedtype),
                null, new Callback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        mView.hideLoading();
                        mView.onSaveSuccess();
                    }

                    @Override
                    public void onError(String msg, String code) {
                        mView.hideLoading();
                        mView.onError(msg, "savebasicInfo");
                    }
                });
    }
}
