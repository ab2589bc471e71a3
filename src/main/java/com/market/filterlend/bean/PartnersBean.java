/*
 * Response model for the product lists: one holder with a list of ProductsBean. Each entry carries
 * display text, links, a tag list and two int flags, read only through getters.
 * FilterLendPresenter passes this class to its requests for both "product/list" and
 * "product/quick".
 */
package com.market.filterlend.bean;

import java.util.List;

/**
 * A page of products for the product tab and the quick apply list. Text values are strings, shown as
 * they come.
 */
public class PartnersBean {

    /**
     * Nothing here defaults this to an empty list, so it stays null when the response has no
     * products field.
     */
    private List<ProductsBean> products;

    public List<ProductsBean> getProducts() {
        return products;
    }

    /**
     * One product card. The strings pass through untouched, so a value arriving with units or a
     * range keeps its exact form.
     */
    public static class ProductsBean {
        private String logo;
        private String name;
        private String limit;
        private String limit_desc;
        private String rate_pre;
        private String rate;
        private String rate_after;
        private String applynum_desc;
        private String loanTime;
        private String pItem;
        /**
         * Like products, this stays null when absent.
         */
        private List<String> tags;
        private String url;
        private String dLink;
        private String tjUrl;
        /**
         * Both int flags start at 0 and keep that value when the response does not set them.
         */
        private int isLogin;
        private int hasDetail;

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public String getLimit() {
            return limit;
        }

        public String getLimit_desc() {
            return limit_desc;
        }

        public String getRate_pre() {
            return rate_pre;
        }

        public String getRate() {
            return rate;
        }

        public String getRate_after() {
            return rate_after;
        }

        public String getApplynum_desc() {
            return applynum_desc;
        }

        public String getLoanTime() {
            return loanTime;
        }

        public String getPItem() {
            return pItem;
        }

        public List<String> getTags() {
            return tags;
        }

        public String getUrl() {
            return url;
        }

        public String getdLink() {
            return dLink;
        }

        public String getTjUrl() {
            return tjUrl;
        }

        public int getIsLogin() {
            return isLogin;
        }

        public int getHasDetail() {
            return hasDetail;
        }
    }
}
