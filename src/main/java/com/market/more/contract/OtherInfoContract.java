/*
 * Callbacks a screen implements for the other-information presenter: the loaded bean, save
 * success, a loading message and errors tagged by request.
 */
package com.market.more.contract;

import com.market.more.bean.OtherInfoBean;

public interface OtherInfoContract {

    interface View {
        void onInfoLoaded(OtherInfoBean bean);

        void saveSuccess();

        void showLoading(String msg);

        void hideLoading();

        /** tag: "getotherInfo" for a failed load. */
        void onError(String error, String tag);
    }
}
