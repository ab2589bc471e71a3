/*
 * Callbacks a lender detail screen receives: a loading indicator around each request, then the
 * loaded detail, an error with the failing path, or a report result.
 */
package com.market.lend.contract;

import com.market.lend.bean.PartnerInfoBean;

/**
 * The lender detail screen.
 */
public interface PartnerInfoContract {

    interface PartnerInfoView {
        void showLoading(String msg);

        void hideLoading();

        void onError(String errorMsg, String errorPath);

        void onPartnerInfoLoaded(PartnerInfoBean bean);

        void onStatsReported(String message);
    }
}
