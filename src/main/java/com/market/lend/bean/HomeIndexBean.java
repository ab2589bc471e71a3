/*
 * Carries the home index data: a page count, a list of banners, a list of partner products and a
 * roll block with an image, a title and several text lines. The nested RollBean and
 * PartnerListBean classes are plain holders accessed through getters and setters. No method
 * validates or copies its value, so lists come back exactly as stored and stay null until set.
 */
package com.market.lend.bean;

import java.util.List;

public class HomeIndexBean {

    /**
     * Defaults to 1, so an instance whose page count is never set still reports a single page.
     */
    private int pageCount = 1;
    private List<BannerBean> banner;
    /**
     * Stored as list but exposed through getPartnerList and setPartnerList; anything that maps by
     * field name sees list, not partnerList.
     */
    private List<PartnerListBean> list;
    private RollBean roll;

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public List<BannerBean> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    public List<PartnerListBean> getPartnerList() {
        return list;
    }

    public void setPartnerList(List<PartnerListBean> partnerList) { this.list = partnerList; }

    public RollBean getRoll() {
        return roll;
    }

    public void setRoll(RollBean roll) {
        this.roll = roll;
    }


    public static class RollBean {
        private String roll_img;
        private String roll_title;
        /**
         * Unlike the single roll_title, this holds several strings, and getRoll_desc returns the
         * stored list itself.
         */
        private List<String> roll_desc;

        public String getRoll_img() {
            return roll_img;
        }

        public void setRoll_img(String roll_img) {
            this.roll_img = roll_img;
        }

        public String getRoll_title() {
            return roll_title;
        }

        public void setRoll_title(String roll_title) {
            this.roll_title = roll_title;
        }

        public List<String> getRoll_desc() {
            return roll_desc;
        }

        public void setRoll_desc(List<String> roll_desc) {
            this.roll_desc = roll_desc;
        }
    }

    public static class PartnerListBean {
        private String lend_icon;
        private String lend_name;
        private String lend_money;
        private String lend_time;
        private String lend_rate;
        private String lend_desc;
        private String pid;
        private String pname;
        /**
         * Written by both setLend_num and setLend_sum, so whichever of the two is called last
         * decides what getLend_num returns.
         */
        private int lend_num;

        public void setLend_num(int lend_num) {
            this.lend_num = lend_num;
        }

        public int getIs_hot() {
            return is_hot;
        }

        public void setIs_hot(int is_hot) {
            this.is_hot = is_hot;
        }

        /**
         * Declared among the methods but still an ordinary instance field, defaulting to 0.
         */
        private int is_hot;

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getPname() {
            return pname;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }

        public int getLend_num() {
            return lend_num;
        }

        /**
         * Writes lend_num; for example, setLend_sum(5) makes getLend_num() return 5.
         */
        public void setLend_sum(int sum) {
            this.lend_num = sum;
        }

        public String getLend_icon() {
            return lend_icon;
        }

        public void setLend_icon(String lend_icon) {
            this.lend_icon = lend_icon;
        }

        public String getLend_name() {
            return lend_name;
        }

        public void setLend_name(String lend_name) {
            this.lend_name = lend_name;
        }

        public String getLend_money() {
            return lend_money;
        }

        public void setLend_money(String lend_money) {
            this.lend_money = lend_money;
        }

        public String getLend_time() {
            return lend_time;
        }

        public void setLend_time(String lend_time) {
            this.lend_time = lend_time;
        }

        public String getLend_rate() {
            return lend_rate;
        }

        public void setLend_rate(String lend_rate) {
            this.lend_rate = lend_rate;
        }

        public String getLend_desc() {
            return lend_desc;
        }

        public void setLend_desc(String lend_desc) {
            this.lend_desc = lend_desc;
        }
    }
}
