/*
 * Holds a company name, four chosen-value strings and four lists of SelectBean options. Each field
 * has one getter and one setter with no logic between them, and all nine fields start as null.
 */
package com.market.more.bean;

import java.util.List;

/**
 * ------------- Description -------------
 * 文件名：WorkInfoBean
 * 描述：工作信息
 * ------------- Description -------------
 */

public class WorkInfoBean {
    /**
     * The only field with no matching list; each of the other four strings sits beside a list of
     * SelectBean entries.
     */
    private String companyname;
    private String professiontype;
    private String incomemonth;
    private String paytype;
    private String worktime;
    /**
     * Each element is a SelectBean, and nothing here checks which of its id fields is filled.
     */
    private List<SelectBean> professiontypelist;  //职业类型list
    private List<SelectBean> incomemonthlist;//月收入list
    private List<SelectBean> paytypelist;//代发类型list
    private List<SelectBean> worktimelist;//工作时长


    public String getCompanyname() {
        return companyname;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public String getProfessiontype() {
        return professiontype;
    }

    /**
     * Stores the string as given; nothing checks it against an entry of professiontypelist.
     */
    public void setProfessiontype(String professiontype) {
        this.professiontype = professiontype;
    }

    public String getIncomemonth() {
        return incomemonth;
    }

    public void setIncomemonth(String incomemonth) {
        this.incomemonth = incomemonth;
    }

    public String getPaytype() {
        return paytype;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    public String getWorktime() {
        return worktime;
    }

    public void setWorktime(String worktime) {
        this.worktime = worktime;
    }

    public List<SelectBean> getProfessiontypelist() {
        // Returns the list reference itself, so changes made through it alter this bean.
        return professiontypelist;
    }

    public void setProfessiontypelist(List<SelectBean> professiontypelist) {
        this.professiontypelist = professiontypelist;
    }

    public List<SelectBean> getIncomemonthlist() {
        return incomemonthlist;
    }

    public void setIncomemonthlist(List<SelectBean> incomemonthlist) {
        this.incomemonthlist = incomemonthlist;
    }

    public List<SelectBean> getPaytypelist() {
        return paytypelist;
    }

    public void setPaytypelist(List<SelectBean> paytypelist) {
        this.paytypelist = paytypelist;
    }

    public List<SelectBean> getWorktimelist() {
        return worktimelist;
    }

    /**
     * Keeps the caller's list without copying it, and accepts null.
     */
    public void setWorktimelist(List<SelectBean> worktimelist) {
        this.worktimelist = worktimelist;
    }


}
