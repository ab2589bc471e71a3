package com.market.filterlend.presenter;

import com.lygj.base.BasePresenter;
import com.market.filterlend.bean.PartnersBean;
import com.market.filterlend.contract.view.QuickLendView;
import com.market.filterlend.mvp.view.FilterLendView;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads product lists for two screens with their own view forms: the product tab
 * (FilterLendView, loadPartners) and the quick apply list (QuickLendView, getPartners). The attached
 * view is kept untyped and each method reports to its own form.
 */
public class FilterLendPresenter extends BasePresenter<Object> {

    /**
     * The product tab's list; each filter id is the picked position in its drop-down ("" or "0": all).
     */
    public void loadPartners(String firstFilterId, String secondFilterId) {
        final FilterLendView view = (FilterLendView) mView;
        view.showLoading("加载中...");
        Map<String, String> params = new HashMap<>();
        params.put("firstFilterId", firstFilterId);
        params.put("secondFilterId", secondFilterId);
        request("product/list", params, PartnersBean.class, new Callback<PartnersBean>() {
            @Override
            public void onSuccess(PartnersBean data) {
                view.finishRefresh();
                view.showProducts(data);
            }

            @Override
            public void onError(String msg, String code) {
                view.finishRefresh();
                view.showError(msg, code);
            }
        });
    }

    /**
     * The quick apply list, narrowed to products whose field filterName is filterValue (none when empty).
     */
    public void getPartners(String filterName, String filterValue) {
        final QuickLendView view = (QuickLendView) mView;
        view.showLoading("加载中...");
        Map<String, String> params = new HashMap<>();
        params.put("filterName", filterName);
        params.put("filterValue", filterValue);
        request("product/quick", params, PartnersBean.class, new Callback<PartnersBean>() {
            @Override
            public void onSuccess(PartnersBean data) {
                view.hideLoading();
                view.onPartnersLoaded(data);
            }

            @Override
            public void onError(String msg, String code) {
                view.hideLoading();
                view.onError(msg, code);
            }
        });
    }
}
