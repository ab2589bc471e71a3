/*
 * Response model for the home tab's index. It only holds fields with getters, plus four nested
 * types for banners, grid products, news rows and the single activity entry.
 */
package com.market.lend.bean;

import java.util.List;

/**
 * The home index: banners, the hot product grid, the news list and the activity pop-up.
 */
public class HomeSixBean {

    private List<BannersBean> banners;
    private List<ProductsBean> products;
    private List<NewsBean> news;
    /**
     * A single object rather than a list, and null when the response does not set it.
     */
    private ActivityBean activity;

    public List<BannersBean> getBanners() {
        return banners;
    }

    public List<ProductsBean> getProducts() {
        return products;
    }

    public List<NewsBean> getNews() {
        return news;
    }

    public ActivityBean getActivity() {
        return activity;
    }

    public static class BannersBean {
        private String img;
        private String url;

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * One cell of the home grid. HomeProductAdapter draws it from name and logo, and the other
     * fields decide where a tap leads.
     */
    public static class ProductsBean {
        private String name;
        private String logo;
        private String url;
        /**
         * The link used when the product opens through the login-gated path described for isLogin.
         */
        private String dLink;
        /**
         * The statistics URL, reported once per opening.
         */
        private String tjUrl;
        /**
         * 1: opening dLink needs a login.
         */
        private int isLogin;
        /**
         * 1: opens url directly, without a login.
         */
        private int hasDetail;

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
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

    /**
     * One news row. HomeNewsAdapter shows only the title, and url is what a tap would open.
     */
    public static class NewsBean {
        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class ActivityBean {
        private String img;
        private String url;

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }
    }
}
