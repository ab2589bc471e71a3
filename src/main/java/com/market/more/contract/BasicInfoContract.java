/*
 * Callbacks a basic information screen gets: the loaded info, save success, loading show and hide,
 * and errors with a code.
 */
package com.market.more.contract;

import com.market.more.bean.BasicInfoBean;

public interface BasicInfoContract {

    interface View {
        void showBasicInfo(BasicInfoBean info);

        void onSaveSuccess();

        void showLoading(String msg);

        void hideLoading();

        /** code: "getbasicInfo" for a failed load. */
        void onError(String msg, String code);
    }
}
