/*
 * Loads the user's published lends and hands them, or the error text, to the attached OutLendView.
 */
package com.lantaria.outlend.presenter;

import com.lantaria.outlend.bean.MyOutListBean;
import com.lantaria.outlend.contract.OutLendContract.OutLendView;
import com.lygj.base.BasePresenter;

public class OutLendPresenter extends BasePresenter<OutLendView> {

    /** The user's published lends. */
    public void loadOutList() {
        mView.showLoading("加载中...");
        request("iou/lends", userParams(), MyOutListBean.class, new Callback<MyOutListBean>() {
            @Override
            public void onSuccess(MyOutListBean data) {
                mView.hideLoading();
                mView.showItems(data);
            }

            @Override
            public void onError(String msg, String code) {
                // The error reaches the user only as a toast, after the dialog is hidden;
                // showItems is not called.
                mView.hideLoading();
                mView.showToast(msg);
            }
        });
    }
}
