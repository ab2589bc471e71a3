/*
 * Callbacks for a form screen: loading, hiding, a message, and a dialog keyed by code.
 */
package com.market.more.contract;

public interface BasicsInfoContract {

    interface View {
        void showLoading();

        void showMessage(String msg);

        void hideLoading();

        void showDialog(String code, String info);
    }
}
