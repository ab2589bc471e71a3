/*
 * Loads the account summary for the 'my' tab behind a loading indicator, which is hidden before
 * either the data or the error toast reaches the view.
 */
package com.market.more.presenter;

import com.lygj.base.BasePresenter;
import com.market.authentication.bean.MoreBean;
import com.market.more.contract.MoreContract;

/**
 * The "my" tab's account summary.
 */
public class MorePresenter extends BasePresenter<MoreContract.View> {

    public void loadData() {
        mView.showLoading("加载中...");
        // The summary is parsed into MoreBean from the authentication package.
        request("more/index", userParams(), MoreBean.class, new Callback<MoreBean>() {
            @Override
            public void onSuccess(MoreBean data) {
                mView.hideLoading();
                mView.showMoreData(data);
            }

            @Override
            public void onError(String msg, String code) {
                mView.hideLoading();
                mView.showErrorToast(msg);
            }
        });
    }
}
