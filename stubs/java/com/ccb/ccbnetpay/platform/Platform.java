/*
 * Stand-in for the bank's pay SDK (com.ccb.ccbnetpay), a billing service that is not served. It
 * answers unpaid: pay() takes no payment, so the SDK never reports one as made; the app then asks
 * its user, as its code does.
 */
package com.ccb.ccbnetpay.platform;

import android.app.Activity;
import android.util.Log;

import com.ccb.ccbnetpay.message.CcbPayResultListener;

public class Platform {
    public enum PayStyle {APP_OR_H5_PAY, WECHAT_PAY, ALI_PAY, UNION_PAY}

    final Activity activity;
    final CcbPayResultListener listener;
    final String params;
    final PayStyle payStyle;

    Platform(Activity activity, CcbPayResultListener listener, String params, PayStyle payStyle) {
        this.activity = activity;
        this.listener = listener;
        this.params = params;
        this.payStyle = payStyle;
    }

    public void pay() {
        Log.d("CcbPay", "unpaid: " + payStyle + " " + params);
    }
}
