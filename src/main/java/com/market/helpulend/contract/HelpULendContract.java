package com.market.helpulend.contract;

import com.market.helpulend.bean.CheckApplyBean;
import com.market.helpulend.bean.HelpUIndexBean;

/**
 * The help-you-lend tab and its loader, CheckApplyLoader.
 */
public interface HelpULendContract {

    interface CheckApplyCallback {
        void onIndexLoaded(HelpUIndexBean indexBean);

        void onCheckApplyLoaded(CheckApplyBean bean);

        void showLoading(String msg);

        void hideLoading();

        /** from is the loader's call: "getInfo" or "checkApply". */
        void onError(String errorMsg, String from);
    }
}
