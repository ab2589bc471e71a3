/*
 * Declares the loading, toast, titled-message and network-error callbacks that an order screen
 * implements for its presenter.
 */
package com.market.more.contract;

public interface OrderContract {

    interface View {
        void showLoading();

        void hideLoading();

        void showToast(String msg);

        void showMessage(String title, String message);

        void onNetworkError();
    }
}
