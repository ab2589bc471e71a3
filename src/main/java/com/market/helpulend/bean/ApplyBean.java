package com.market.helpulend.bean;

import java.util.List;

/**
 * The loan form's options: the amount bounds (0 when unknown), the terms and the purposes.
 */
public class ApplyBean {
    private int min_money;
    private int max_money;
    private List<CheckBean> dateList;
    private List<CheckBean> useList;

    public int getMin_money() {
        return min_money;
    }

    public int getMax_money() {
        return max_money;
    }

    public List<CheckBean> getDateList() {
        return dateList;
    }

    public List<CheckBean> getUseList() {
        return useList;
    }

    /** One choice: its id (sent on submission) and its text. */
    public static class CheckBean {
        private String id;
        private String text;

        public String getId() {
            return id;
        }

        public String getText() {
            return text;
        }
    }
}
