/*
 * View callbacks for the lend search screen: a message and the loading dialog.
 */
package com.lantaria.outlend.search.contract;

public interface SearchOutLendContract {

    interface SearchOutLendView {
        void showMessage(String message, String title);

        void showLoading(String message);

        void hideLoading();
    }
}
