/*
 * Sends the single-form requests for feedback, trade password and password change through one
 * shared helper. Success calls onSubmitSuccess without saying which request it was, and failure
 * shows the message as a toast; no loading indicator is shown.
 */
package com.market.more.presenter;

import com.lygj.base.BasePresenter;
import com.market.more.contract.MoreContract;

import java.util.Map;

/**
 * The one-form requests: feedback, trade password, password change.
 */
public class SubmitPresenter extends BasePresenter<MoreContract.SubmitView> {

    /** id: the IOU or loan the feedback is about, or null. */
    public void sendFeedback(String id, String content) {
        submit("more/feedback", userParams("id", id, "content", content));
    }

    public void setTradePwd(String password) {
        submit("more/setTradePwd", userParams("password", password));
    }

    public void updatePwd(String oldPwd, String newPwd) {
        submit("more/updatePwd", userParams("oldPwd", oldPwd, "newPwd", newPwd));
    }

    /**
     * Shared by the three senders. It passes no result type, so the answer body is ignored and
     * only success or failure reaches the view.
     */
    private void submit(String path, Map<String, String> params) {
        request(path, params, null, new Callback<Object>() {
            @Override
            public void onSuccess(Object data) {
                mView.onSubmitSuccess();
            }

            @Override
            public void onError(String msg, String code) {
                mView.showErrorToast(msg);
            }
        });
    }
}
