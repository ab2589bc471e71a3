package com.zenbevio.contract.view;

import com.lantaria.bean.BindCardInfoBean;

public interface BindBankView {
    void showLoading(String msg);

    void hideLoading();

    /** Shows msg; nextStep "finish" closes the screen. */
    void showResult(String msg, String nextStep);

    /** Hands the server-made binding request to the payment service. */
    boolean submitPayRequest(String response);

    void showBindInfo(BindCardInfoBean bean);

    void showErrorAndFinish(String msg);
}
