package com.lygj.config;

import com.google.gson.Gson;
import com.lygj.util.SpUtil;
import com.market.account.bean.UserInfoBean;

/**
 * The app's configuration and login state; the state lives in SharedPreferences, so it survives a
 * restart.
 */
public class AppConfig {

    private static final String KEY_LOGIN = "isLogin";
    private static final String KEY_USER = "userInfo";

    public static String deviceId;

    public String loanAgreementUrl = "http://www.marketapi.example/api/agreement/loan";
    public String protocolUrl = "http://www.marketapi.example/api/agreement/protocol";

    public boolean isLogin() {
        return "1".equals(SpUtil.getString(KEY_LOGIN));
    }

    public void setLogin(boolean login) {
        SpUtil.putString(KEY_LOGIN, login ? "1" : "0");
    }

    /**
     * The logged-in user, kept across restarts; null when none is kept.
     */
    public UserInfoBean getUserInfo() {
        String json = SpUtil.getString(KEY_USER);
        return json == null ? null : new Gson().fromJson(json, UserInfoBean.class);
    }

    public void setUserInfo(UserInfoBean user) {
        SpUtil.putString(KEY_USER, new Gson().toJson(user));
    }
}
