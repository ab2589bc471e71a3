/*
 * Callbacks the work-information presenter drives: a loading message, errors tagged by request,
 * the loaded bean and save success, each outcome following hideLoading.
 */
package com.market.more.contract;

import com.market.more.bean.WorkInfoBean;

public interface WorkInfoContract {

    interface View {
        void showLoading(String message);

        void hideLoading();

        /** requestTag: "getworkInfo" for a failed load. */
        void showError(String message, String requestTag);

        void showWorkInfo(WorkInfoBean bean);

        void onSaveSuccess();
    }
}
