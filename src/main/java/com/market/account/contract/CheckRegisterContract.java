/*
 * View callbacks that CheckRegisterPresenter drives: loading, messages, and the registered-or-not
 * answer for a phone.
 */
package com.market.account.contract;

public interface CheckRegisterContract {

    interface CheckRegisterView {
        void showLoading(String msg);

        void hideLoading();

        void showToast(String msg, String tag);

        void onRegisterChecked(String phone, boolean registered);
    }
}
