package com.market.lend.contract.home;

import com.market.lend.bean.HomeSixBean;

/**
 * The home tab, as HomeLendPresenter reports to it.
 */
public interface HomeLendView {

    void showLoading(String msg);

    void hideLoading();

    void onError(String msg, String errorCode);

    void onDataLoaded(HomeSixBean bean);
}
