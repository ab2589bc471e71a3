package com.market.filterlend.contract.view;

import com.market.filterlend.bean.PartnersBean;

/**
 * The quick apply list (QuickLendFragment), as FilterLendPresenter.getPartners reports to it.
 */
public interface QuickLendView {

    void showLoading(String msg);

    void hideLoading();

    void onError(String err, String tag);

    void onPartnersLoaded(PartnersBean partners);
}
