/*
 * Holds a list of ask-lend entries as plain data, with no logic beyond getters and setters. The
 * outer class wraps the list, and the nested ItemBean carries one entry. AskLendActivity.showItems
 * hands getItems() straight to its adapter, so a null list reaches the adapter unchanged.
 */
package com.lantaria.asklend.bean;

import java.util.List;

public class MyAskListBean {


    /**
     * Stays null until setItems is called, and getItems returns the reference as held without
     * copying it.
     */
    private List<ItemBean> items;

    public List<ItemBean> getItems() {
        return items;
    }

    public void setItems(List<ItemBean> items) {
        this.items = items;
    }

    /**
     * One entry: amounts, durations and rates are kept as strings, so no numeric parsing or
     * rounding happens here. Only to_confirm is an int, and it reads as 0 when never set.
     */
    public static class ItemBean {

        private String id;
        private String borrow_money;
        private String borrow_time;
        private String year_rate;
        private String service_rate;
        private String service_money;
        private int to_confirm;
        private String active_borrow_money;

        public String getActive_borrow_money() {
            return active_borrow_money;
        }

        public void setActive_borrow_money(String active_borrow_money) {
            this.active_borrow_money = active_borrow_money;
        }

        public List<String> getTags() {
            return tags;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        /**
         * Declared below its accessors, which changes nothing about how the field is read or
         * written.
         */
        private List<String> tags;



        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBorrow_money() {
            return borrow_money;
        }

        public void setBorrow_money(String borrow_money) {
            this.borrow_money = borrow_money;
        }

        public String getBorrow_time() {
            return borrow_time;
        }

        public void setBorrow_time(String borrow_time) {
            this.borrow_time = borrow_time;
        }

        public String getYear_rate() {
            return year_rate;
        }

        public void setYear_rate(String year_rate) {
            this.year_rate = year_rate;
        }

        public String getService_rate() {
            return service_rate;
        }

        public void setService_rate(String service_rate) {
            this.service_rate = service_rate;
        }

        public String getService_money() {
            return service_money;
        }

        public void setService_money(String service_money) {
            this.service_money = service_money;
        }


        public int getTo_confirm() {
            return to_confirm;
        }

        public void setTo_confirm(int to_confirm) {
            this.to_confirm = to_confirm;
        }
    }
}
