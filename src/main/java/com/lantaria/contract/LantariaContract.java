/*
 * Callbacks that LantariaPresenter uses to show the IOU tab's banners and notices, or an error
 * message.
 */
package com.lantaria.contract;

import com.lantaria.bean.LantariaIndexBean;

public interface LantariaContract {

    interface LantariaView {
        void showLoading(String title);

        void hideLoading();

        void showMessage(String message, String action);

        void showIndexData(LantariaIndexBean indexBean);

        void showErrorMessage(String msg);
    }
}
