/*
 * Holds a list of lending records, each an ItemBean of string fields plus a list of tag strings.
 * OutLendActivity.showItems hands getItems() straight to OutLendAdapter.setItems. The getters and
 * setters store and return references with no checks.
 */
package com.lantaria.outlend.bean;

import java.util.List;

public class MyOutListBean {

    /**
     * Null until setItems is called. After that, getItems returns that same list reference, so
     * callers share any later changes made to it.
     */
    private List<ItemBean> items;

    public List<ItemBean> getItems() {
        return items;
    }

    public void setItems(List<ItemBean> items) {
        this.items = items;
    }

    /**
     * Money, time span and rates are all kept as String, so this class applies no parsing, units
     * or numeric range. Every field stays null until its setter runs.
     */
    public static class ItemBean {
        private String id;
        private String borrow_money;
        private String borrow_time;
        private String year_rate;
        private String service_rate;
        private String service_money;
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

        public List<String> getTags() {
            return tags;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }
    }
}
