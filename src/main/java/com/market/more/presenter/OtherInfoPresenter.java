/*
 * Loads and saves the other-information form's five state fields, with a loading indicator around
 * each request. Load and save failures both go to onError, told apart by the tags getotherInfo and
 * saveotherInfo.
 */
package com.market.more.presenter;

import com.lygj.base.BasePresenter;
import com.market.more.bean.OtherInfoBean;
import com.market.more.contract.OtherInfoContract;

/**
 * 其他信息: load and save.
 */
public class OtherInfoPresenter extends BasePresenter<OtherInfoContract.View> {

    /**
     * The indicator is hidden before either outcome, so a failed load does not leave it showing.
     */
    public void getOtherInfo() {
        mView.showLoading("加载中...");
        request("more/otherInfo", userParams(), OtherInfoBean.class, new Callback<OtherInfoBean>() {
            @Override
            public void onSuccess(OtherInfoBean data) {
                mView.hideLoading();
                mView.onInfoLoaded(data);
            }

            @Override
            public void onError(String msg, String code) {
                mView.hideLoading();
                mView.onError(msg, "getotherInfo");
            }
        });
    }

    public void saveOtherInfo(String shebaostate, String gongjijinstate, String personalcreditstate, String realestate, String carstate) {
        mView.showLoading("保存中...");
        // The five states are sent under keys equal to their parameter names, and the answer body
        // is not parsed.
        request("more/saveOtherInfo", userParams("shebaostate", shebaostate, "gongjijinstate", gongjijinstate,
                "personalcreditstate", personalcreditstate, "realestate", realestate, "carstate", carstate), null, new Callback<Object>() {
            @Override
            public void onSuccess(Object data) {
                mView.hideLoading();
                mView.saveSuccess();
            }

            @Override
            public void onError(String msg, String code) {
                mView.hideLoading();
                // The distinct tag lets the view handle a failed save apart from a failed load.
                mView.onError(msg, "saveotherInfo");
            }
        });
    }
}
