package com.lygj.events;

import android.content.Context;

import com.market.account.bean.UserInfoBean;

/**
 * Posted when a user has logged in (or registered, or reset the password); a TabStatusEvent of status 0,
 * so the my tab shows the user who logged in.
 */
public class LoginEvent extends TabStatusEvent {

    private final Context context;
    private final UserInfoBean userInfo;

    public LoginEvent(Context context, UserInfoBean userInfo) {
        super(0);
        this.context = context;
        this.userInfo = userInfo;
    }
}
