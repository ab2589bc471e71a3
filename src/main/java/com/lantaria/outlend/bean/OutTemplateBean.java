/*
 * Holds what the publish-a-lend form offers, as loaded by AddOutLendPresenter.loadTemplate. Each
 * field's choices are OptionBean lists whose id goes back to the server and whose name labels the
 * choice.
 */
package com.lantaria.outlend.bean;

import java.util.List;

/**
 * The choices of the publish-a-lend form: the loan agreement, a tip, and the options of each field.
 */
public class OutTemplateBean {

    /**
     * Name and url of the loan agreement; there is one per template.
     */
    private ProtocolBean borrow_protocol;
    private String tip;
    private List<OptionBean> borrow_money_all;
    private List<OptionBean> repayment_type_all;
    private List<OptionBean> year_rate_all;
    private List<OptionBean> borrow_time_all;
    /**
     * Several of these may be picked at once, and their ids travel joined: picking ids 2 and 5
     * sends "2;5" as mustInfoIds.
     */
    private List<OptionBean> must_info_all;

    public ProtocolBean getBorrow_protocol() {
        return borrow_protocol;
    }

    public String getTip() {
        return tip;
    }

    public List<OptionBean> getBorrow_money_all() {
        return borrow_money_all;
    }

    public List<OptionBean> getRepayment_type_all() {
        return repayment_type_all;
    }

    public List<OptionBean> getYear_rate_all() {
        return year_rate_all;
    }

    public List<OptionBean> getBorrow_time_all() {
        return borrow_time_all;
    }

    public List<OptionBean> getMust_info_all() {
        return must_info_all;
    }

    public static class ProtocolBean {
        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * One choice: addOutLend receives its id, and its name is the text for the user.
     */
    public static class OptionBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
