/*
 * Stand-in for the bank's pay SDK (com.ccb.ccbnetpay): WeChat Pay as the way to pay. See
 * Platform: it answers unpaid.
 */
package com.ccb.ccbnetpay.platform;

import android.app.Activity;

import com.ccb.ccbnetpay.message.CcbPayResultListener;

public class CcbPayWechatPlatform {

    public static class Builder {
        private Activity activity;
        private CcbPayResultListener listener;
        private String params;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setListener(CcbPayResultListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setParams(String params) {
            this.params = params;
            return this;
        }

        public Platform build() {
            return new Platform(activity, listener, params, Platform.PayStyle.WECHAT_PAY);
        }
    }
}
