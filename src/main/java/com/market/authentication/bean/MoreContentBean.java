package com.market.authentication.bean;

import java.io.Serializable;

/**
 * The account summary's content; handed on to the settings screen as an Intent extra.
 */
public class MoreContentBean implements Serializable {
    private VerifyInfoBean verify_info;

    public VerifyInfoBean getVerify_info() {
        return verify_info;
    }

    public static class VerifyInfoBean implements Serializable {
        /** "1": real name verified. */
        private String real_verify_status;

        public String getReal_verify_status() {
            return real_verify_status;
        }
    }
}
