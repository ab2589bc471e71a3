package com.lantaria.bean;

/**
 * The user's bank card: isBind "0" when none is bound.
 */
public class BindCardInfoBean {

    private String isBind;
    private String name;
    private String cardNo;
    private String bankName;

    public String getIsBind() {
        return isBind;
    }

    public String getName() {
        return name;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getBankName() {
        return bankName;
    }
}
