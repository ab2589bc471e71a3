/*
 * Sends the phone and the purpose type to user/sendSms and reports the outcome to the view. On
 * success, the returned CaptchaUrlBean, which may carry a captcha address, goes to onCaptchaSent.
 */
package com.market.account.presenter;

import com.lygj.base.BasePresenter;
import com.market.account.bean.CaptchaUrlBean;
import com.market.account.contract.VerifyCodeContract;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the server to send an SMS code to a phone.
 */
public class VerifyCodePresenter extends BasePresenter<VerifyCodeContract.VerifyCodeView> {

    /**
     * @param type what the code is for: "login_sms_verification", "register_sms_verification" or
     *             "reset_pwd_verification"
     */
    public void requestSmsCode(String phone, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("type", type);
        // Shown before the request; each callback hides it before doing anything else.
        mView.showLoading("正在发送...");
        request("user/sendSms", params, CaptchaUrlBean.class, new Callback<CaptchaUrlBean>() {
            @Override
            public void onSuccess(CaptchaUrlBean data) {
                mView.hideLoading();
                mView.onCaptchaSent(data);
            }

            @Override
            public void onError(String msg, String code) {
                mView.hideLoading();
                // A failure only shows the message. No countdown starts, because that happens only
                // in the view's onCaptchaSent.
                mView.showToast(msg, code);
            }
        });
    }
}
