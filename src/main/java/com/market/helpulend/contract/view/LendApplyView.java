/*
 * Receives LendApplyPresenter's results: loading state, the form's options, submission success and
 * errors.
 */
package com.market.helpulend.contract.view;

import com.market.helpulend.bean.ApplyBean;

/**
 * The loan application form.
 */
public interface LendApplyView {
    void showLoading(String msg);

    void hideLoading();

    void onError(String msg, String apiName);

    void onApplyInfoLoaded(ApplyBean applyBean);

    void onApplySuccess();
}
