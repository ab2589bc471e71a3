package com.market.helpulend.bean;

import java.util.List;

/**
 * The user's application: status (0 pending, 1 approved, 2 reviewing, 3 rejected), its title and
 * time, and the lenders offered while it is reviewed.
 */
public class ApplyResultBean {
    private int status;
    private String title;
    private String time;
    private List<ListBean> list;

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String lend_name;
        private String lend_icon;
        private String url;

        public String getLend_name() {
            return lend_name;
        }

        public String getLend_icon() {
            return lend_icon;
        }

        public String getUrl() {
            return url;
        }
    }
}
