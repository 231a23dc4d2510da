package com.prinetor.hxlx.model;

/**
 * The order of a prepay id: its amount, name and number, and the bank's request parameters for
 * paying it.
 */
public class PayInfoBean {
    private String amount;
    private String name;
    private String orderId;
    private String requestParam;
    private String aliPayParam;

    public String getAmount() {
        return amount;
    }

    public String getName() {
        return name;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getRequestParam() {
        return requestParam;
    }

    public String getAliPayParam() {
        return aliPayParam;
    }
}
