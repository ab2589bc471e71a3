package com.zenbevio.presenter;

import com.lantaria.bean.BindCardInfoBean;
import com.lygj.base.BasePresenter;
import com.zenbevio.bean.BindBankBean;
import com.zenbevio.bean.GetUserInfoBean;
import com.zenbevio.contract.view.BindBankView;

/**
 * Bank-card binding: the server signs a binding request (BindBankBean.rsa) that the payment service
 * carries out; its successful answer is then submitted to the server.
 */
public class BindBankPresenter extends BasePresenter<BindBankView> {

    /** The card bound now, if any. */
    public void init() {
        mView.showLoading("加载中...");
        request("iou/bank/info", userParams(), BindCardInfoBean.class, new Callback<BindCardInfoBean>() {
            @Override
            public void onSuccess(BindCardInfoBean data) {
                mView.hideLoading();
                mView.showBindInfo(data);
            }

            @Override
            public void onError(String msg, String code) {
                mView.hideLoading();
                mView.showErrorAndFinish(msg);
            }
        });
    }

    public void requestBindCard(String bankCardNo, GetUserInfoBean user) {
        mView.showLoading("提交中...");
        request("iou/bank/request", userParams("bankNo", bankCardNo, "name", user.getUserName(), "idNo", user.getCardNo()),
                BindBankBean.class, new Callback<BindBankBean>() {
                    @Override
                    public void onSuccess(BindBankBean data) {
                        mView.hideLoading();
                        mView.submitPayRequest(data.getRsa());
                    }

                    @Override
                    public void onError(String msg, String code) {
                        mView.hideLoading();
                        mView.showResult(msg, null);
                    }
                });
    }

    /** Records the card once the payment service has bound it (payResult is its answer). */
    public void submitBind(String bankCardNo, String payResult, String name, String idNo) {
        request("iou/bank/bind", userParams("bankNo", bankCardNo, "payResult", payResult, "name", name, "idNo", idNo),
                null, new Callback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        mView.showResult("绑卡成功", "finish");
                    }

                    @Override
                    public void onError(String msg, String code) {
                        mView.showResult(msg, null);
                    }
                });
    }

    /** Reports a failed or pending payment answer to the server. */
    public void reportError(String content) {
        request("iou/bank/error", userParams("content", content), null, new Callback<Object>() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(String msg, String code) {
            }
        });
    }
}
