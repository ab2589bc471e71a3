/*
 * Holds the detail of one partner product. This includes how to apply (a type code plus H5 and
 * download addresses), string fields for icon, name, money, time, rate, description and success
 * rate, and int counts and flags. It also carries two lists of title and content pairs. Every
 * field has a plain getter and setter with no checks or copies. The DescBeanBean items in
 * apply_limits and product_desc have the same shape that PartnerInfoAdapter renders as rows.
 */
package com.market.lend.bean;

import java.util.List;

public class PartnerInfoBean {

    /**
     * apply_type is only a number here; the H5 and download strings are kept side by side, and
     * nothing in this class chooses between them.
     */
    private int apply_type;
    private String apply_h5;
    private String apply_download;
    private String lend_icon;
    private String lend_name;
    /**
     * Money, time and rate are strings, so they are kept as received and never parsed; a rate such
     * as "0.05%" keeps its percent sign.
     */
    private String lend_money;
    private int lend_num;
    private String lend_time;
    private String lend_rate;
    private String lend_desc;
    private String success_rate;
    /**
     * These int fields read 0 when never set, which cannot be told apart from an explicit 0.
     */
    private int is_hot;
    private int order;

    /**
     * Both lists stay null until set, and their getters return the stored list itself.
     */
    private List<DescBeanBean> apply_limits;
    private List<DescBeanBean> product_desc;

    public int getApply_type() {
        return apply_type;
    }

    public void setApply_type(int apply_type) {
        this.apply_type = apply_type;
    }

    public String getApply_h5() {
        return apply_h5;
    }

    public void setApply_h5(String apply_h5) {
        this.apply_h5 = apply_h5;
    }

    public String getApply_download() {
        return apply_download;
    }

    public void setApply_download(String apply_download) {
        this.apply_download = apply_download;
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

    public int getLend_num() {
        return lend_num;
    }

    public void setLend_num(int lend_num) {
        this.lend_num = lend_num;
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

    public String getSuccess_rate() {
        return success_rate;
    }

    public void setSuccess_rate(String success_rate) {
        this.success_rate = success_rate;
    }

    public int getIs_hot() {
        return is_hot;
    }

    public void setIs_hot(int is_hot) {
        this.is_hot = is_hot;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public List<DescBeanBean> getApply_limits() {
        return apply_limits;
    }

    public void setApply_limits(List<DescBeanBean> apply_limits) {
        this.apply_limits = apply_limits;
    }

    public List<DescBeanBean> getProduct_desc() {
        return product_desc;
    }

    public void setProduct_desc(List<DescBeanBean> product_desc) {
        this.product_desc = product_desc;
    }

    /**
     * Shared by both lists: each item is one title with its content, and either may be null until
     * set.
     */
    public static class DescBeanBean {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
