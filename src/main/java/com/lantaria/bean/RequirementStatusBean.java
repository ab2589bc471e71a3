/*
 * Plain data holder for six string values, two of them URLs, with only getters and setters and no
 * validation. Every field is a String that stays null until set, so code reading it has to compare
 * or parse strings and allow for null.
 */
package com.lantaria.bean;

public class RequirementStatusBean {

    /**
     * The non-URL values are typed as strings rather than booleans or ints, so no conversion
     * happens on read or write.
     */
    private String bind_card;
    private String certification;
    private String check_accountinfo;
    private String pay_url;
    private String account_info_url;
    private String check_paypwd;

    public String getAccount_info_url() {
        return account_info_url;
    }

    public void setAccount_info_url(String account_info_url) {
        this.account_info_url = account_info_url;
    }

    public String getBind_card() {
        return bind_card;
    }

    public void setBind_card(String bind_card) {
        this.bind_card = bind_card;
    }

    public String getCertification() {
        return certification;
    }

    public void setCertification(String certification) {
        this.certification = certification;
    }

    public String getCheck_accountinfo() {
        return check_accountinfo;
    }

    public void setCheck_accountinfo(String check_accountinfo) {
        this.check_accountinfo = check_accountinfo;
    }

    public String getPay_url() {
        return pay_url;
    }

    public void setPay_url(String pay_url) {
        this.pay_url = pay_url;
    }

    public String getCheck_paypwd() {
        return check_paypwd;
    }

    public void setCheck_paypwd(String check_paypwd) {
        this.check_paypwd = check_paypwd;
    }
}
