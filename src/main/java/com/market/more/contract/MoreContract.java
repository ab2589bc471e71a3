package com.market.more.contract;

import com.lantaria.bean.RequirementStatusBean;
import com.market.authentication.bean.MoreBean;
import com.market.more.bean.HistoryBean;
import com.market.more.bean.PersonalInfoBean;

import java.util.List;

/**
 * The "my" tab and the screens it opens that talk to the server.
 */
public interface MoreContract {

    interface View {
        void showLoading(String loadMsg);

        void hideLoading();

        void showMessage(String title, String msg);

        void showMoreData(MoreBean item);

        void showRequirementStatus(RequirementStatusBean bean);

        void showErrorToast(String message);
    }

    /** A screen that sends one form: feedback, trade password, password change. */
    interface SubmitView {
        void onSubmitSuccess();

        void showErrorToast(String message);
    }

    /** The information lists (PerfectInformationActivity, SupplementaryInfoActivity). */
    interface InfoView {
        void showInfo(PersonalInfoBean bean);

        void showErrorToast(String message);
    }

    interface HistoryView {
        void showHistory(List<HistoryBean> list);

        void showErrorToast(String message);
    }
}
