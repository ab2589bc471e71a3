package com.lantaria.outlend.add.contract;

import com.lantaria.bean.RequirementStatusBean;
import com.lantaria.outlend.bean.OutTemplateBean;

public interface AddOutLendContract {

    interface AddOutLendView {
        void showLoading(String message);

        void hideLoading();

        void onFeedback(String feedbackUrl, String key);

        void onLoadFailed(String message);

        void onTemplateLoaded(OutTemplateBean template);

        void showMessage(String message);

        /** The lend was published. */
        void onClose();

        /** The bank card, trade password and certification state, checked before publishing. */
        void checkRequirementStatus(RequirementStatusBean requirementStatus);

        void showErrorMessage(String message);
    }
}
