/*
 * Callbacks that OutLendPresenter uses: the published-lend list, the loading dialog, and a toast
 * for errors.
 */
package com.lantaria.outlend.contract;

import com.lantaria.outlend.bean.MyOutListBean;

public interface OutLendContract {

    interface OutLendView {
        void showMessage(String message, String title);

        void showItems(MyOutListBean bean);

        void showLoading(String message);

        void hideLoading();

        void showToast(String message);
    }
}
