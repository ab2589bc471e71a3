package com.market.account.bean;

/**
 * The user a login, registration or password reset answers with.
 */
public class UserInfoBean {

    private String uid;

    public String getUid() {
        return uid;
    }
}
