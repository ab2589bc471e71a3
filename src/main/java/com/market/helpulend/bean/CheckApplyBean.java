/*
 * Carries the result of an apply check: two integer flags that read 0 when never set, and a string
 * that stays null until set. HelpULendFragment branches on the two integers.
 */
package com.market.helpulend.bean;

public class CheckApplyBean {
    private int reapply_status = 0;
    private int verify_loan_pass = 0;
    private String is_toApply;

    public int getReapply_status() {
        return reapply_status;
    }

    public void setReapply_status(int reapply_status) {
        this.reapply_status = reapply_status;
    }

    public String getIs_toApply() {
        return is_toApply;
    }

    public void setIs_toApply(String is_toApply) {
        this.is_toApply = is_toApply;
    }

    public int getVerify_loan_pass() {
        return verify_loan_pass;
    }

    public void setVerify_loan_pass(int verify_loan_pass) {
        this.verify_loan_pass = verify_loan_pass;
    }
}
