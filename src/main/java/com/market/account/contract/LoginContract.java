package com.market.account.contract;

import com.market.account.bean.UserInfoBean;

public interface LoginContract {

    interface LoginView {
        void showLoading(String msg);

        void hideLoading();

        void showToast(String msg, String tag);

        /**
         * Logged in; the login is already kept (AppConfig).
         */
        void onLoginSuccess(UserInfoBean userInfoBean);

        /**
         * The server refused: msg is its message, responseCode its code (1000: log in by
         * password instead).
         */
        void onLoginError(String msg, int responseCode);
    }
}
