package com.lygj.config;

import com.lygj.util.SpUtil;

/**
 * The app's configuration and login state; the state lives in SharedPreferences, so it survives a
 * restart.
 */
public class AppConfig {

    private static final String KEY_LOGIN = "isLogin";

    public static String deviceId;

    public String loanAgreementUrl = "http://www.marketapi.example/api/agreement/loan";
    public String protocolUrl = "http://www.marketapi.example/api/agreement/protocol";

    public boolean isLogin() {
        return "1".equals(SpUtil.getString(KEY_LOGIN));
    }

    public void setLogin(boolean login) {
        SpUtil.putString(KEY_LOGIN, login ? "1" : "0");
    }
}
