package com.market.filterlend.mvp.view;

import com.market.filterlend.bean.PartnersBean;

/**
 * The product tab (FilterLendFragment), as FilterLendPresenter.loadPartners reports to it.
 */
public interface FilterLendView {

    void showLoading(String content);

    void finishRefresh();

    void showError(String errorMsg, String errorCode);

    void showProducts(PartnersBean bean);
}
