/*
 * Loads the IOUs of one status and runs three actions on a single IOU: agree, confirm receipt and
 * request destruction. The actions share act, which sends the IOU id to a path and runs the given
 * success step. Any failure goes to showFailure, just as a failed load does.
 */
package com.lantaria.presenter;

import com.lantaria.bean.BorrowPaperListBean;
import com.lantaria.contract.BorrowPaperListContract.BorrowPaperListView;
import com.lygj.base.BasePresenter;

public class BorrowPaperListPresenter extends BasePresenter<BorrowPaperListView> {

    /** The user's IOUs of one status ("1" to "4"). */
    public void loadPapers(String status) {
        mView.showLoading("加载中...");
        request("iou/papers", userParams("status", status), BorrowPaperListBean.class, new Callback<BorrowPaperListBean>() {
            @Override
            public void onSuccess(BorrowPaperListBean data) {
                mView.hideLoading();
                mView.showItems(data);
            }

            @Override
            public void onError(String msg, String code) {
                mView.hideLoading();
                mView.showFailure(msg);
            }
        });
    }

    /**
     * On success the view tells the user that the lender will now pay.
     */
    public void agreePaper(String paperId) {
        act("iou/paper/agree", paperId, new Runnable() {
            @Override
            public void run() {
                mView.showPendingPaymentNotice();
            }
        });
    }

    public void confirmReceipt(String paperId) {
        act("iou/paper/receipt", paperId, new Runnable() {
            @Override
            public void run() {
                mView.showOperationSuccess();
            }
        });
    }

    public void requestDestroy(String paperId) {
        act("iou/paper/destroy", paperId, new Runnable() {
            @Override
            public void run() {
                mView.showApplySuccess();
            }
        });
    }

    /**
     * Actions show no loading dialog, so neither path hides one. onDone is final so that the
     * anonymous callback can run it.
     */
    private void act(String path, String paperId, final Runnable onDone) {
        request(path, userParams("id", paperId), null, new Callback<Object>() {
            @Override
            public void onSuccess(Object data) {
                onDone.run();
            }

            @Override
            public void onError(String msg, String code) {
                mView.showFailure(msg);
            }
        });
    }
}
