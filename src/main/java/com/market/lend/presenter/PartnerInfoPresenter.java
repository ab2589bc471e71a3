package com.market.lend.presenter;

import com.lygj.base.BasePresenter;
import com.market.lend.bean.PartnerInfoBean;
import com.market.lend.contract.PartnerInfoContract;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads a lender's detail and reports that it was viewed.
 */
public class PartnerInfoPresenter extends BasePresenter<PartnerInfoContract.PartnerInfoView> {

    /** The kind of statistic reportStats sends: a view of the lender's detail. */
    public final String reportTag = "partner_info";

    public void getPartnerInfo(String pid) {
        mView.showLoading("加载中...");
        Map<String, String> params = new HashMap<>();
        params.put("pid", pid);
        request("partner/info", params, PartnerInfoBean.class, new Callback<PartnerInfoBean>() {
            @Override
            public void onSuccess(PartnerInfoBean data) {
                mView.hideLoading();
                mView.onPartnerInfoLoaded(data);
            }

            @Override
            public void onError(String msg, String code) {
                mView.hideLoading();
                mView.onError(msg, "partner/info");
            }
        });
    }

    /** A failed report is not shown: the detail stays on screen. */
    public void reportStats(String uid, String pid, String tag) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("pid", pid);
        params.put("tag", tag);
        request("partner/stat", params, String.class, new Callback<String>() {
            @Override
            public void onSuccess(String data) {
                mView.onStatsReported(data);
            }

            @Override
            public void onError(String msg, String code) {
            }
        });
    }
}
