package com.market.account.bean;

/**
 * The answer to an SMS code request: the address of a picture captcha, when the server asks for one.
 */
public class CaptchaUrlBean {

    private String captchaUrl;

    public String getCaptchaUrl() {
        return captchaUrl;
    }
}
