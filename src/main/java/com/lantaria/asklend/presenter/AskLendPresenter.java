/*
 * Loads the user's borrow requests and confirms received loans, reporting each outcome through the
 * AskLendView.
 */
package com.lantaria.asklend.presenter;

import com.lantaria.asklend.bean.MyAskListBean;
import com.lantaria.asklend.contract.AskLendContract.AskLendView;
import com.lygj.base.BasePresenter;

public class AskLendPresenter extends BasePresenter<AskLendView> {

    /** The user's borrow requests. */
    public void loadList() {
        mView.showLoading("加载中...");
        request("iou/asks", userParams(), MyAskListBean.class, new Callback<MyAskListBean>() {
            @Override
            public void onSuccess(MyAskListBean data) {
                // hideLoading comes first on both paths, so the list or the error appears without
                // the dialog over it.
                mView.hideLoading();
                mView.showItems(data);
            }

            @Override
            public void onError(String msg, String code) {
                mView.hideLoading();
                mView.onLoadError(msg);
            }
        });
    }

    /** Confirms that the money lent on this request arrived. */
    public void confirmLoan(String loanID) {
        // Unlike loadList, this shows no loading dialog, so there is nothing to hide. Errors go to
        // onActionError rather than onLoadError, which lets the screen tell a failed action from a
        // failed load.
        request("iou/ask/confirm", userParams("id", loanID), null, new Callback<Object>() {
            @Override
            public void onSuccess(Object data) {
                mView.onOperateSuccess();
            }

            @Override
            public void onError(String msg, String code) {
                mView.onActionError(msg);
            }
        });
    }
}
