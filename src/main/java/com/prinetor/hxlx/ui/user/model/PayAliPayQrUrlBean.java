/*
 * Serializable holder for two string fields, a success value and a QR code URL, read and written
 * through plain getters and setters.
 */
package com.prinetor.hxlx.ui.user.model;

import java.io.Serializable;

public class PayAliPayQrUrlBean implements Serializable {

    private String SUCCESS;
    private String QRURL;

    public String getSUCCESS() {
        return SUCCESS;
    }

    public void setSUCCESS(String SUCCESS) {
        this.SUCCESS = SUCCESS;
    }

    public String getQRURL() {
        return QRURL;
    }

    public void setQRURL(String QRURL) {
        this.QRURL = QRURL;
    }
}
