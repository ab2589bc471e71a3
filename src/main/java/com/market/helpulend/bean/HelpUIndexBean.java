/*
 * Response model for the help-you-lend tab, loaded by CheckApplyLoader.getInfo. It only holds
 * fields with getters. The nested InfolistBean gives each info row its icon, name and description.
 */
package com.market.helpulend.bean;

import com.market.lend.bean.BannerBean;

import java.util.List;

/**
 * The help-you-lend index: banners, the count of loans made, the rolling notices and the info list.
 */
public class HelpUIndexBean {
    private List<BannerBean> banner;
    /**
     * Stays 0 when the response does not set it.
     */
    private int lend_num;
    private List<String> roll_desc;
    private List<InfolistBean> infolist;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public int getLend_num() {
        return lend_num;
    }

    public List<String> getRoll_desc() {
        return roll_desc;
    }

    public List<InfolistBean> getInfolist() {
        return infolist;
    }

    public static class InfolistBean {
        private String info_icon;
        private String info_name;
        private String info_desc;

        public String getInfo_icon() {
            return info_icon;
        }

        public String getInfo_name() {
            return info_name;
        }

        public String getInfo_desc() {
            return info_desc;
        }
    }
}
