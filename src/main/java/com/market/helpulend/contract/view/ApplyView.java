package com.market.helpulend.contract.view;

import com.market.helpulend.bean.ApplyDetailBean;
import com.market.helpulend.bean.ApplyResultBean;

/**
 * The application result and detail screens.
 */
public interface ApplyView {
    void showLoading(String msg);

    void hideLoading();

    /** tag is ApplyPresenter.getApplyResult or getApplyDetail. */
    void onError(String err, String tag);

    void onDetailLoaded(ApplyDetailBean applyDetail);

    void onResultLoaded(ApplyResultBean result);
}
