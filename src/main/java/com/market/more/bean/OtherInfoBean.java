/*
 * Holds five state strings and five lists of SelectBean options. Nothing is computed: each getter
 * returns exactly what its setter last stored, and all ten fields start as null.
 */
package com.market.more.bean;

import java.util.List;

/**
 * 其他信息
 */

public class OtherInfoBean {
    /**
     * Each state string is stored apart from the lists, and no setter here checks that a state
     * matches an entry in any list.
     */
    private String shebaostate;
    private String gongjijinstate;
    private String personalcreditstate;
    private String realestate;
    private String carstate;
    /**
     * The element type is the shared SelectBean, which carries separate id fields plus valuename.
     */
    private List<SelectBean> shebaolist;//社保信息list
    private List<SelectBean> gongjijinlist;//工积金list
    private List<SelectBean> personalcreditlist;//个人征信
    private List<SelectBean> realestatelist;//房产信息
    private List<SelectBean> carstatelist;//汽车信息

    public String getShebaostate() {
        return shebaostate;
    }

    public void setShebaostate(String shebaostate) {
        this.shebaostate = shebaostate;
    }

    public String getGongjijinstate() {
        return gongjijinstate;
    }

    public void setGongjijinstate(String gongjijinstate) {
        this.gongjijinstate = gongjijinstate;
    }

    public String getPersonalcreditstate() {
        return personalcreditstate;
    }

    public void setPersonalcreditstate(String personalcreditstate) {
        this.personalcreditstate = personalcreditstate;
    }

    public String getRealestate() {
        return realestate;
    }

    public void setRealestate(String realestate) {
        this.realestate = realestate;
    }

    public String getCarstate() {
        return carstate;
    }

    public void setCarstate(String carstate) {
        this.carstate = carstate;
    }

    public List<SelectBean> getShebaolist() {
        // Returns the stored list itself, not a copy, so edits made through it change this bean;
        // the result is null until setShebaolist runs.
        return shebaolist;
    }

    public void setShebaolist(List<SelectBean> shebaolist) {
        // Keeps the caller's reference, so later changes the caller makes to that list show
        // through this bean.
        this.shebaolist = shebaolist;
    }

    public List<SelectBean> getGongjijinlist() {
        return gongjijinlist;
    }

    public void setGongjijinlist(List<SelectBean> gongjijinlist) {
        this.gongjijinlist = gongjijinlist;
    }

    public List<SelectBean> getPersonalcreditlist() {
        return personalcreditlist;
    }

    public void setPersonalcreditlist(List<SelectBean> personalcreditlist) {
        this.personalcreditlist = personalcreditlist;
    }

    public List<SelectBean> getRealestatelist() {
        return realestatelist;
    }

    public void setRealestatelist(List<SelectBean> realestatelist) {
        this.realestatelist = realestatelist;
    }

    public List<SelectBean> getCarstatelist() {
        // Like the other list getters, this returns null if no list was set.
        return carstatelist;
    }

    public void setCarstatelist(List<SelectBean> carstatelist) {
        this.carstatelist = carstatelist;
    }
}
