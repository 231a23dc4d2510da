package com.prinetor.hxlx.ui.user.model;

/**
 * The SSO service's reply to an SMS code request: code 200, else msg.
 */
public class PublicSMSCodeBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
