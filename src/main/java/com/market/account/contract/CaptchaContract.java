/*
 * Contract for the picture captcha; its view receives the server's captcha address.
 */
package com.market.account.contract;

import com.market.account.bean.CaptchaUrlBean;

public interface CaptchaContract {

    interface CaptchaView {
        void onCaptchaUrlSuccess(CaptchaUrlBean captchaUrlBean);
    }
}
