package com.lygj.events;

import android.content.Context;

import com.market.account.bean.UserInfoBean;

/**
 * Posted when a user has logged in (or registered, or reset the password).
 */
public class LoginEvent {

    private final Context context;
    private final UserInfoBean userInfo;

    public LoginEvent(Context context, UserInfoBean userInfo) {
        this.context = context;
        this.userInfo = userInfo;
    }
}
