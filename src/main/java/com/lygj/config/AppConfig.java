package com.lygj.config;

import android.content.pm.ApplicationInfo;

import com.google.gson.Gson;
import com.lygj.app.App;
import com.lygj.constant.ApiConstants;
import com.lygj.util.HttpUtil;
import com.lygj.util.SpUtil;
import com.market.account.bean.UserInfoBean;

/**
 * The app's configuration and login state; the state lives in SharedPreferences, so it survives a
 * restart.
 */
public class AppConfig {

    private static final String KEY_LOGIN = "isLogin";
    private static final String KEY_SERVER = "server";
    private static final String KEY_USER = "userInfo";

    public static String deviceId;

    public String loanAgreementUrl = "http://www.marketapi.example/api/agreement/loan";
    public String protocolUrl = "http://www.marketapi.example/api/agreement/protocol";

    /**
     * A server picked earlier in UrlSelectorActivity applies again, unless the setting is given.
     */
    public AppConfig() {
        String server = SpUtil.getString(KEY_SERVER);
        if (server != null && System.getProperty(HttpUtil.SERVER_SETTING) == null) {
            System.setProperty(HttpUtil.SERVER_SETTING, server);
        }
    }

    public boolean isLogin() {
        return "1".equals(SpUtil.getString(KEY_LOGIN));
    }

    public void setLogin(boolean login) {
        SpUtil.putString(KEY_LOGIN, login ? "1" : "0");
    }

    /**
     * Debuggable builds let the user pick the server.
     */
    public boolean isUrlSelectable() {
        return (App.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * The server the app talks to: the setting, or the app's own address.
     */
    public String getServer() {
        String server = System.getProperty(HttpUtil.SERVER_SETTING);
        return server != null ? server : ApiConstants.BASE_URL.substring(0, ApiConstants.BASE_URL.indexOf('/', 8));
    }

    public void setServer(String server) {
        SpUtil.putString(KEY_SERVER, server);
        System.setProperty(HttpUtil.SERVER_SETTING, server);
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
