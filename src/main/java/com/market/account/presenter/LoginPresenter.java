/*
 * All four actions share send, which builds a parameter map keyed by phone, shows a loading
 * message and posts the map to the given path. On success it stores the phone under "username" and
 * sets the user and the login flag on App's config, then calls onLoginSuccess. On failure it shows
 * the server message and passes a numeric code to onLoginError.
 */
package com.market.account.presenter;

import com.lygj.app.App;
import com.lygj.base.BasePresenter;
import com.lygj.util.SpUtil;
import com.market.account.bean.UserInfoBean;
import com.market.account.contract.LoginContract;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs in (by password or by SMS code), registers and resets a password. Each answers with the
 * user, who is then logged in: the phone is kept as "username", the user and the login state in
 * AppConfig.
 */
public class LoginPresenter extends BasePresenter<LoginContract.LoginView> {

    public void login(String phone, String pwd) {
        send("user/login", "正在登录...", phone, "password", pwd);
    }

    /**
     * @param type "login_by_verification"
     */
    public void login(String phone, String code, String type) {
        send("user/login", "正在登录...", phone, "code", code, "type", type);
    }

    public void register(String phone, String code, String pwd) {
        send("user/register", "正在注册...", phone, "code", code, "password", pwd);
    }

    public void resetPassword(String phone, String code, String pwd) {
        send("user/resetPwd", "正在提交...", phone, "code", code, "password", pwd);
    }

    private void send(String path, String loading, final String phone, String... pairs) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        // Pairs run key, value, key, value: ("code", c, "type", t) adds code and type. Every
        // caller passes two or four strings.
        for (int i = 0; i < pairs.length; i += 2) {
            params.put(pairs[i], pairs[i + 1]);
        }
        mView.showLoading(loading);
        request(path, params, UserInfoBean.class, new Callback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean user) {
                mView.hideLoading();
                // Storage happens before onLoginSuccess, so the view finds the login already kept.
                SpUtil.putString("username", phone);
                App.getConfig().setUserInfo(user);
                App.getConfig().setLogin(true);
                mView.onLoginSuccess(user);
            }

            @Override
            public void onError(String msg, String code) {
                mView.hideLoading();
                mView.showToast(msg, code);
                // A code that is not all digits becomes -1. "1000" becomes 1000, which the
                // contract reads as log in by password instead.
                mView.onLoginError(msg, code.matches("\\d+") ? Integer.parseInt(code) : -1);
            }
        });
    }
}
