/*
 * Plain data holder for a borrow paper status: two int flags and an image URL string, with no
 * logic beyond getters and setters. Unset ints read as 0 and the URL reads as null.
 */
package com.lantaria.bean;

public class BorrowPaperStatusBean {

    private int upload_img;
    private int logout_apply;
    private String img_url;

    public int getUpload_img() {
        return upload_img;
    }

    public void setUpload_img(int upload_img) {
        this.upload_img = upload_img;
    }

    public int getLogout_apply() {
        return logout_apply;
    }

    public void setLogout_apply(int logout_apply) {
        this.logout_apply = logout_apply;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }
}
