/*
 * Serializable holder for a success value and a payment URL. The accessors use camel-case names
 * while the fields stay upper-case.
 */
package com.prinetor.hxlx.ui.user.model;

import java.io.Serializable;

public class PayAliPayUrlBean implements Serializable {

    private String SUCCESS;
    private String PAYURL;

    public String getSuccess() {
        return SUCCESS;
    }

    public void setSuccess(String success) {
        this.SUCCESS = success;
    }

    public String getPayurl() {
        return PAYURL;
    }

    public void setPayurl(String payurl) {
        this.PAYURL = payurl;
    }
}
