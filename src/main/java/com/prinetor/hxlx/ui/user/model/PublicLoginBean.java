package com.prinetor.hxlx.ui.user.model;

/**
 * The SSO service's login reply: code 200 with the SSO token in data, else msg.
 */
public class PublicLoginBean {
    private int code;
    private String msg;
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
