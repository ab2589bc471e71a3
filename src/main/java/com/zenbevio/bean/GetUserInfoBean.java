package com.zenbevio.bean;

/**
 * The card holder sent with a binding request: name and ID-card number.
 */
public class GetUserInfoBean {

    private String userName;
    private String cardNo;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
}
