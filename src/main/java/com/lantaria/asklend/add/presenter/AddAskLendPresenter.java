/*
 * Sends the borrow-request form to the server and reports the outcome to the attached view.
 */
package com.lantaria.asklend.add.presenter;

import com.lantaria.asklend.add.contract.AddAskLendContract.AddAskLendView;
import com.lygj.base.BasePresenter;

public class AddAskLendPresenter extends BasePresenter<AddAskLendView> {

    /** Publishes a borrow request: amount in yuan, term in days, yearly rate in percent. */
    public void addAskLend(String money, String days, String rate) {
        // The dialog shown here is hidden on both outcomes, so each callback calls hideLoading
        // before it reports its result.
        mView.showLoading("发布中...");
        // The three strings go out unchanged, so any checking is left to the caller and the
        // server.
        request("iou/ask/add", userParams("money", money, "days", days, "rate", rate), null, new Callback<Object>() {
            @Override
            public void onSuccess(Object data) {
                mView.hideLoading();
                mView.onPublished();
            }

            @Override
            public void onError(String msg, String code) {
                mView.hideLoading();
                mView.showErrorMessage(msg);
            }
        });
    }
}
