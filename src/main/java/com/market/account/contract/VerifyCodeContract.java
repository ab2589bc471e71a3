/*
 * Callbacks that VerifyCodePresenter drives while requesting an SMS code: loading, error toasts,
 * and onCaptchaSent once the server confirms.
 */
package com.market.account.contract;

import com.market.account.bean.CaptchaUrlBean;

public interface VerifyCodeContract {

    interface VerifyCodeView {
        void showLoading(String msg);

        void hideLoading();

        void showToast(String msg, String tag);

        /**
         * The server has sent the SMS code.
         */
        void onCaptchaSent(CaptchaUrlBean bean);
    }
}
