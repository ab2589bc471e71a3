/*
 * Callbacks that AddAskLendPresenter drives while a borrow request is published: a loading dialog,
 * then success or an error.
 */
package com.lantaria.asklend.add.contract;

public interface AddAskLendContract {

    interface AddAskLendView {
        void showLoading(String message);

        void hideLoading();

        /** The request was published. */
        void onPublished();

        void showErrorMessage(String message);
    }
}
