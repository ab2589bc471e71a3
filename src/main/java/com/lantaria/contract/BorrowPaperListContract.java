/*
 * Callbacks that BorrowPaperListPresenter drives for the IOU list: the items of one status, the
 * loading dialog, failures, and the result of agreeing to an IOU, confirming its receipt or asking
 * to destroy it.
 */
package com.lantaria.contract;

import com.lantaria.bean.BorrowPaperListBean;

public interface BorrowPaperListContract {

    interface BorrowPaperListView {
        void showMessage(String message, String title);

        void showLoading(String message);

        void hideLoading();

        void showItems(BorrowPaperListBean bean);

        void showInfo(String info);

        /** The IOU was agreed: the lender will pay. */
        void showPendingPaymentNotice();

        void showToast(String message);

        void showOperationSuccess();

        void showFailure(String message);

        /** The destruction request was accepted. */
        void showApplySuccess();

        void showMessageOnly(String message);
    }
}
