/*
 * Shared option entry used as the element type of the lists in OtherInfoBean and WorkInfoBean. It
 * holds a valuename string and twelve separate id strings. No field has an initializer, so any id
 * never set on an entry reads as null.
 */
package com.market.more.bean;

/**
 * ------------- Description -------------
 * 文件名：SelectBean
 * 描述：列表选择
 * ------------- Description -------------
 */

public class SelectBean {
    /**
     * The twelve id fields are independent; nothing here ties an entry to one category or checks
     * that only one id is filled.
     */
    private String marriageid;
    private String degreesid;
    private String livedtypeid;
    private String professiontypeid;
    private String incomemonthid;
    private String paytypeid;
    private String worktimeid;
    /**
     * The one field without an id suffix; getValuename returns it, or null if it was never set.
     */
    private String valuename;
    private String carstateid;
    private String realestateid;
    private String personalcreditid;
    private String gongjijinid;
    private String shebaoid;

    /**
     * Getters return the stored string unchanged with no default, so a caller comparing ids has to
     * allow for null.
     */
    public String getShebaoid() {
        return shebaoid;
    }

    public void setShebaoid(String shebaoid) {
        this.shebaoid = shebaoid;
    }

    public String getGongjijinid() {
        return gongjijinid;
    }

    public void setGongjijinid(String gongjijinid) {
        this.gongjijinid = gongjijinid;
    }

    public String getPersonalcreditid() {
        return personalcreditid;
    }

    public void setPersonalcreditid(String personalcreditid) {
        this.personalcreditid = personalcreditid;
    }

    public String getRealestateid() {
        return realestateid;
    }

    public void setRealestateid(String realestateid) {
        this.realestateid = realestateid;
    }

    public String getCarstateid() {
        return carstateid;
    }

    public void setCarstateid(String carstateid) {
        this.carstateid = carstateid;
    }

    public String getValuename() {
        return valuename;
    }

    /**
     * Stores the name as given, with no trimming and no null check.
     */
    public void setValuename(String valuename) {
        this.valuename = valuename;
    }

    public String getDegreesid() {
        return degreesid;
    }

    public void setDegreesid(String degreesid) {
        this.degreesid = degreesid;
    }

    public String getMarriageid() {
        return marriageid;
    }

    public void setMarriageid(String marriageid) {
        this.marriageid = marriageid;
    }

    public String getLivedtypeid() {
        return livedtypeid;
    }

    public void setLivedtypeid(String livedtypeid) {
        this.livedtypeid = livedtypeid;
    }

    public String getProfessiontypeid() {
        return professiontypeid;
    }

    public void setProfessiontypeid(String professiontypeid) {
        this.professiontypeid = professiontypeid;
    }

    public String getIncomemonthid() {
        return incomemonthid;
    }

    public void setIncomemonthid(String incomemonthid) {
        this.incomemonthid = incomemonthid;
    }

    public String getPaytypeid() {
        return paytypeid;
    }

    public void setPaytypeid(String paytypeid) {
        this.paytypeid = paytypeid;
    }

    /**
     * Returns null both before setWorktimeid runs and after it has stored null.
     */
    public String getWorktimeid() {
        return worktimeid;
    }

    public void setWorktimeid(String worktimeid) {
        this.worktimeid = worktimeid;
    }
}
