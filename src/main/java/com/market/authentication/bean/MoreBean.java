package com.market.authentication.bean;

/**
 * The "my" tab's account summary.
 */
public class MoreBean {
    private MoreContentBean item;

    public MoreContentBean getItem() {
        return item;
    }
}
