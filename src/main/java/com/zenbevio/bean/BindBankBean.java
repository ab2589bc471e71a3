/*
 * Holds one string, rsa, read and written through plain accessors.
 */
package com.zenbevio.bean;

public class BindBankBean {
    private String rsa;
    
    public String getRsa() {
        return rsa;
    }
    
    public void setRsa(String rsa) {
        this.rsa = rsa;
    }
}
