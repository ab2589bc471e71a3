/*
 * Callbacks that DestroyBorrowPaperPresenter drives: the IOU's status, the loading dialog, the
 * outcome of uploading a receipt and of applying for destruction, and errors, one of which also
 * closes the screen.
 */
package com.lantaria.contract;

import com.lantaria.bean.BorrowPaperStatusBean;

public interface DestroyBorrowPaperContract {

    interface DestroyBorrowPaperView {
        void showLoading(String title);

        void hideLoading();

        void showMessage(String message, String action);

        void onApplySuccess();

        void showErrorMessage(String msg);

        void showStatus(BorrowPaperStatusBean statusBean);

        void showErrorAndFinish(String msg);

        void onUploadSuccess();

        void showWarning(String warning);
    }
}
