/*
 * Fetches the user's browsing history as a list and hands it to the view, or shows the error
 * message as a toast; no loading indicator is shown.
 */
package com.market.more.presenter;

import com.google.gson.reflect.TypeToken;
import com.lygj.base.BasePresenter;
import com.market.more.bean.HistoryBean;
import com.market.more.contract.MoreContract;

import java.util.List;

/**
 * 浏览记录: the products the user opened.
 */
public class HistoryPresenter extends BasePresenter<MoreContract.HistoryView> {

    public void getHistory() {
        // The anonymous TypeToken subclass keeps the generic List<HistoryBean> type, which a Class
        // object cannot express.
        request("more/history", userParams(), new TypeToken<List<HistoryBean>>() {
        }.getType(), new Callback<List<HistoryBean>>() {
            @Override
            public void onSuccess(List<HistoryBean> data) {
                mView.showHistory(data);
            }

            @Override
            public void onError(String msg, String code) {
                mView.showErrorToast(msg);
            }
        });
    }
}
