/*
 * Receives the partner list, or an error message with its code, plus loading show and hide calls.
 */
package com.market.lend.contract.guess;

import com.market.filterlend.bean.PartnersBean;

/**
 * The guess tab.
 */
public interface HomeGuessView {

    void onPartnersLoaded(PartnersBean bean);

    void showLoading(String msg);

    void hideLoading();

    void onError(String msg, String errorCode);
}
