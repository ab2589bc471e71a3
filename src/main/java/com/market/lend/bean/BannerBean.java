/*
 * Holds one banner slide: its image, a numeric type, an H5 address, a download address and a
 * product id. Each field has a getter and setter that store and return the value unchanged.
 */
package com.market.lend.bean;

public class BannerBean{
    private String img;
    /**
     * An int, so it reads as 0 when it is never set and cannot be told apart from an explicit 0.
     */
    private int banner_type;
    private String banner_h5;
    private String banner_download;
    private String pid;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getBanner_type() {
        return banner_type;
    }

    public void setBanner_type(int banner_type) {
        this.banner_type = banner_type;
    }

    public String getBanner_h5() {
        return banner_h5;
    }

    public void setBanner_h5(String banner_h5) {
        this.banner_h5 = banner_h5;
    }

    public String getBanner_download() {
        return banner_download;
    }

    public void setBanner_download(String banner_download) {
        this.banner_download = banner_download;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
