/*
 * Stand-in for the bank's pay SDK (com.ccb.ccbnetpay): its log.
 */
package com.ccb.ccbnetpay.util;

import android.util.Log;

public class CcbSdkLogUtil {

    public static void d(String message) {
        Log.d("CcbSdk", message);
    }
}
