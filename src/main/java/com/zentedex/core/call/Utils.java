/*
 * Builds a receiver action string by appending ".call.Receiver" to the app package name.
 */
package com.zentedex.core.call;

import com.zentedex.App;

public class Utils {
    public static String ACTION_VOIP_RECEIVER=App.getApp().getPackageName()+".call.Receiver";
}
