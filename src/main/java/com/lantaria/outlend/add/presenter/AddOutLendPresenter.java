/*
 * Drives the publish-a-lend screen in three steps. loadTemplate fetches the form's choices, and
 * requestRequirementStatus fetches the user's bank card, password and certification state for the
 * view to check. addOutLend then sends the chosen option ids. Each method reports to the attached
 * view, and only the template and publish calls show the loading dialog.
 */
package com.lantaria.outlend.add.presenter;

import com.lantaria.bean.RequirementStatusBean;
import com.lantaria.outlend.add.contract.AddOutLendContract.AddOutLendView;
import com.lantaria.outlend.bean.OutTemplateBean;
import com.lygj.base.BasePresenter;

public class AddOutLendPresenter extends BasePresenter<AddOutLendView> {

    /** The form's choices. */
    public void loadTemplate() {
        mView.showLoading("加载中...");
        request("iou/lend/template", userParams(), OutTemplateBean.class, new Callback<OutTemplateBean>() {
            @Override
            public void onSuccess(OutTemplateBean data) {
                mView.hideLoading();
                mView.onTemplateLoaded(data);
            }

            @Override
            public void onError(String msg, String code) {
                mView.hideLoading();
                mView.onLoadFailed(msg);
            }
        });
    }

    /** Bank card, trade password and certification state of the user. */
    public void requestRequirementStatus() {
        // No dialog is shown here, so neither path hides one. The view receives the raw state and
        // does the checking itself.
        request("iou/lend/requirements", userParams(), RequirementStatusBean.class, new Callback<RequirementStatusBean>() {
            @Override
            public void onSuccess(RequirementStatusBean data) {
                mView.checkRequirementStatus(data);
            }

            @Override
            public void onError(String msg, String code) {
                mView.showErrorMessage(msg);
            }
        });
    }

    /** Publishes a lend; the ids are the template's, mustInfoIds joined with ';'. */
    public void addOutLend(String moneyId, String repaymentId, String dateId, String rateId, String mustInfoIds, String extraInfo) {
        mView.showLoading("发布中...");
        // Each argument is sent as given, so the ids must be the id strings of OutTemplateBean
        // options.
        request("iou/lend/add", userParams("moneyId", moneyId, "repaymentId", repaymentId, "dateId", dateId,
                "rateId", rateId, "mustInfoIds", mustInfoIds, "extraInfo", extraInfo), null, new Callback<Object>() {
            @Override
            public void onSuccess(Object data) {
                mView.hideLoading();
                // The message is shown before onClose, so the success text is already out when the
                // view closes.
                mView.showMessage("发布成功");
                mView.onClose();
            }

            @Override
            public void onError(String msg, String code) {
                mView.hideLoading();
                mView.showErrorMessage(msg);
            }
        });
    }
}
