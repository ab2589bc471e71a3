/*
 * A read-only holder for the basic information reply: private fields exposed through getters, with
 * no setters.
 */
package com.market.more.bean;

import java.util.List;

/**
 * 基本信息: the user's saved values (the three choices as option ids) and the option lists.
 */
public class BasicInfoBean {
    private String name;
    private String idcard;
    private String phone;
    private String address;
    private String addressdetail;
    /**
     * degrees, marriage and livedtype each pair with the list of the same prefix, which supplies
     * the options their id is chosen from.
     */
    private String degrees;
    private String marriage;
    private String livedtype;
    private List<SelectBean> degreeslist;
    private List<SelectBean> marriagelist;
    private List<SelectBean> livedtypelist;

    public String getName() {
        return name;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getAddressdetail() {
        return addressdetail;
    }

    public String getDegrees() {
        return degrees;
    }

    public String getMarriage() {
        return marriage;
    }

    public String getLivedtype() {
        return livedtype;
    }

    public List<SelectBean> getDegreeslist() {
        return degreeslist;
    }

    public List<SelectBean> getMarriagelist() {
        return marriagelist;
    }

    public List<SelectBean> getLivedtypelist() {
        return livedtypelist;
    }
}
