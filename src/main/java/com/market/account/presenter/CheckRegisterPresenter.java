/*
 * Posts the phone to user/isRegistered and turns the answer into the view's onRegisterChecked.
 * Each callback hides the loading message before anything else, and a failure only shows the
 * server's message.
 */
package com.market.account.presenter;

import com.lygj.base.BasePresenter;
import com.market.account.contract.CheckRegisterContract;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the server whether a phone is registered.
 */
public class CheckRegisterPresenter extends BasePresenter<CheckRegisterContract.CheckRegisterView> {

    public void checkRegistered(final String phone) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        mView.showLoading("正在查询...");
        request("user/isRegistered", params, Boolean.class, new Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean registered) {
                mView.hideLoading();
                // A null answer counts as not registered, just like false, and sends the user to
                // registration.
                mView.onRegisterChecked(phone, Boolean.TRUE.equals(registered));
            }

            @Override
            public void onError(String msg, String code) {
                mView.hideLoading();
                mView.showToast(msg, code);
            }
        });
    }
}
