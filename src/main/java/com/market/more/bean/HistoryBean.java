package com.market.more.bean;

/**
 * 浏览记录: a product the user opened, with how often it was opened.
 */
public class HistoryBean {
    private String name;
    private String logo;
    private String url;
    private int count;

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getUrl() {
        return url;
    }

    public int getCount() {
        return count;
    }
}
