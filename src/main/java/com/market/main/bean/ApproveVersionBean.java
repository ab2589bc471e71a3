/*
 * A Serializable holder for one approve_version flag, read and written through a plain getter and
 * setter, and false until it is set.
 */
package com.market.main.bean;

import java.io.Serializable;

public class ApproveVersionBean implements Serializable {

    private boolean approve_version;

    public boolean isApprove_version() {
        return approve_version;
    }

    public void setApprove_version(boolean approve_version) {
        this.approve_version = approve_version;
    }
}
