/*
 * Requests the user's information items and their state, giving the view the parsed
 * PersonalInfoBean, or a toast when the request fails.
 */
package com.market.more.presenter;

import com.lygj.base.BasePresenter;
import com.market.more.bean.PersonalInfoBean;
import com.market.more.contract.MoreContract;

/**
 * The information items and their state.
 */
public class InfoPresenter extends BasePresenter<MoreContract.InfoView> {

    public void getInfo(boolean isLend) {
        // The flag travels as text: getInfo(true) sends islend=1 and getInfo(false) sends
        // islend=0.
        request("more/perfectInfo", userParams("islend", isLend ? "1" : "0"), PersonalInfoBean.class,
                new Callback<PersonalInfoBean>() {
                    @Override
                    public void onSuccess(PersonalInfoBean data) {
                        mView.showInfo(data);
                    }

                    @Override
                    public void onError(String msg, String code) {
                        mView.showErrorToast(msg);
                    }
                });
    }
}
