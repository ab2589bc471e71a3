/*
 * Requests one page of the home index and passes the reply to the attached HomeLendView. The
 * loading indicator shown first is hidden in both callbacks before the data or the error is
 * delivered, so the view keeps no spinner after either outcome.
 */
package com.market.lend.presenter;

import com.lygj.base.BasePresenter;
import com.market.lend.bean.HomeSixBean;
import com.market.lend.contract.home.HomeLendView;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the home index (banners, products, news, activity) a page at a time.
 */
public class HomeLendPresenter extends BasePresenter<HomeLendView> {

    public void loadHomeData(int page, int pageSize) {
        mView.showLoading("加载中...");
        Map<String, String> params = new HashMap<>();
        // Page numbers are sent as decimal strings, e.g. page 2 and pageSize 10 become "2" and
        // "10".
        params.put("page", "" + page);
        params.put("pageSize", "" + pageSize);
        request("home/index", params, HomeSixBean.class, new Callback<HomeSixBean>() {
            @Override
            public void onSuccess(HomeSixBean data) {
                mView.hideLoading();
                mView.onDataLoaded(data);
            }

            @Override
            public void onError(String msg, String code) {
                mView.hideLoading();
                mView.onError(msg, code);
            }
        });
    }
}
