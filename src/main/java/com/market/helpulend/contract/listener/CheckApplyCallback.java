package com.market.helpulend.contract.listener;

import com.market.helpulend.bean.CheckApplyBean;
import com.market.helpulend.bean.HelpUIndexBean;

/**
 * Hears a CheckApplyLoader given through setCallback (the loan form's check before submitting).
 */
public interface CheckApplyCallback {
    void onIndexLoaded(HelpUIndexBean indexBean);

    void onCheckResult(CheckApplyBean bean);

    void showLoading(String msg);

    void hideLoading();

    /** apiName is the loader's call: "getInfo" or "checkApply". */
    void onError(String msg, String apiName);
}
