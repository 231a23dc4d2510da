/*
 * Stand-in for the push service SDK's JPushInterface (cn.jpush), a remote push service that is not
 * served: setAlias records the alias that the service would route this device's messages by.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static String alias;

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }
}
