package com.lantaria.bean;

import java.util.List;

/**
 * The IOU tab's index: banners (image and link) and the rolling notices.
 */
public class LantariaIndexBean {

    private List<BannersBean> banners;
    private List<String> rolls;

    public List<BannersBean> getBanners() {
        return banners;
    }

    public List<String> getRolls() {
        return rolls;
    }

    public static class BannersBean {
        private String img;
        private String link;

        public String getImg() {
            return img;
        }

        public String getLink() {
            return link;
        }
    }
}
