/*
 * Holds the IOU list that BorrowPaperListPresenter.loadPapers receives for one status and passes
 * to the view's showItems. Each entry is an ItemBean with the IOU's parties, amount, rate, time
 * and a page link.
 */
package com.lantaria.bean;

import java.util.List;

/**
 * The user's IOUs of one status.
 */
public class BorrowPaperListBean {

    /**
     * Set by parsing or by setItems; it stays null when nothing set it, so check it before
     * iterating.
     */
    private List<ItemBean> items;

    public List<ItemBean> getItems() {
        return items;
    }

    /**
     * Stores the given list reference as it is; the list is not copied.
     */
    public void setItems(List<ItemBean> items) {
        this.items = items;
    }

    /**
     * One IOU; logout_status is not 0 once its destruction was requested.
     */
    public static class ItemBean {
        private String id;
        /**
         * Amount, rate and time are kept as the strings received, with no number parsing in this
         * class.
         */
        private String borrowMoney;
        private String borrowUserName;
        private String lendUserName;
        private String yearRate;
        private String borrowTime;
        private String borrowPageUrl;
        /**
         * The only int field, and the only one without a setter, so nothing in this class sets it;
         * it keeps its default 0 unless it is filled during parsing.
         */
        private int logout_status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBorrowMoney() {
            return borrowMoney;
        }

        public void setBorrowMoney(String borrowMoney) {
            this.borrowMoney = borrowMoney;
        }

        public String getBorrowUserName() {
            return borrowUserName;
        }

        public void setBorrowUserName(String borrowUserName) {
            this.borrowUserName = borrowUserName;
        }

        public String getLendUserName() {
            return lendUserName;
        }

        public void setLendUserName(String lendUserName) {
            this.lendUserName = lendUserName;
        }

        public String getYearRate() {
            return yearRate;
        }

        public void setYearRate(String yearRate) {
            this.yearRate = yearRate;
        }

        public String getBorrowTime() {
            return borrowTime;
        }

        public void setBorrowTime(String borrowTime) {
            this.borrowTime = borrowTime;
        }

        public String getBorrowPageUrl() {
            return borrowPageUrl;
        }

        public void setBorrowPageUrl(String borrowPageUrl) {
            this.borrowPageUrl = borrowPageUrl;
        }

        public int getLogout_status() {
            return logout_status;
        }
    }
}
