/*
 * Stand-in for the bank's pay SDK (com.ccb.ccbnetpay): WeChat Pay as the way to pay. See
 * Platform: it answers unpaid.
 */
package com.ccb.ccbnetpay.platform;

public class CcbPayWechatPlatform {

    /** CcbPayPlatform's builder, with WeChat Pay as its way to pay. */
    public static class Builder extends CcbPayPlatform.Builder {
        public Builder() {
            setPayStyle(Platform.PayStyle.WECHAT_PAY);
        }
    }
}
