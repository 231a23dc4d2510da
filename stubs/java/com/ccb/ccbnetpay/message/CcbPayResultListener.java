/*
 * Stand-in for the bank's pay SDK (com.ccb.ccbnetpay), a billing service that is not served.
 */
package com.ccb.ccbnetpay.message;

import java.util.Map;

public interface CcbPayResultListener {
    void onSuccess(Map<String, String> result);

    void onFailed(String error);
}
