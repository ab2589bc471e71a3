/*
 * Callbacks that AskLendPresenter uses: the request list and its load error, the result of
 * confirming a loan, and the loading dialog.
 */
package com.lantaria.asklend.contract;

import com.lantaria.asklend.bean.MyAskListBean;

public interface AskLendContract {

    interface AskLendView {
        void showItems(MyAskListBean dataBean);

        void onNotice(String loanID, String confirmID);

        void onLoadError(String message);

        void onOperateSuccess();

        void onActionError(String message);

        void showLoading(String title);

        void hideLoading();
    }
}
