/*
 * Holds the details of one loan application as plain string fields plus three lists of name and
 * description pairs, with one getter and one setter per field and no logic of its own. The nested
 * DetailBean is the pair type that all three lists share. Fields start null, and nothing here
 * checks what the setters receive.
 */
package com.market.helpulend.bean;

import java.util.List;

public class ApplyDetailBean {
    private String money;
    private String worktype;
    private String location;
    private String lenddate;
    private String usefor;
    /**
     * Each list is stored by reference in its setter and returned as-is by its getter, so a change
     * made through either one is seen here.
     */
    private List<DetailBean> basicinfo;
    private List<DetailBean> workinfo;
    private List<DetailBean> otherinfo;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getWorktype() {
        return worktype;
    }

    public void setWorktype(String worktype) {
        this.worktype = worktype;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLenddate() {
        return lenddate;
    }

    public void setLenddate(String lenddate) {
        this.lenddate = lenddate;
    }

    public String getUsefor() {
        return usefor;
    }

    public void setUsefor(String usefor) {
        this.usefor = usefor;
    }

    public List<DetailBean> getBasicinfo() {
        return basicinfo;
    }

    public void setBasicinfo(List<DetailBean> basicinfo) {
        this.basicinfo = basicinfo;
    }

    public List<DetailBean> getWorkinfo() {
        return workinfo;
    }

    public void setWorkinfo(List<DetailBean> workinfo) {
        this.workinfo = workinfo;
    }

    public List<DetailBean> getOtherinfo() {
        return otherinfo;
    }

    public void setOtherinfo(List<DetailBean> otherinfo) {
        this.otherinfo = otherinfo;
    }

    /**
     * Static nested, so it can be created without an enclosing ApplyDetailBean; name and desc stay
     * null until they are set.
     */
    public static class DetailBean {
        private String name;
        private String desc;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
