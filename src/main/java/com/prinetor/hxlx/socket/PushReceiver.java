/*
 * Turns the broadcasts sent by PushSocket into local notifications, passing the msgId and title
 * extras on to PushNotification.
 */
package com.prinetor.hxlx.socket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zentedex.App;

public class PushReceiver extends BroadcastReceiver {

    private static final String TAG = "PushReceiver";
    /**
     * Computed from the application's package name when the class loads, so App.getApp() must
     * already be set by then. PushSocket reads this same field as the action it sends.
     */
    public static String ACTION_PUSH_RECEIVER = App.getApp().getPackageName() + ".push.Receiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_PUSH_RECEIVER.equals(action)) {
            String msgId = intent.getStringExtra("msgId");
            String title = intent.getStringExtra("title");
            PushNotification pushNotification = new PushNotification(App.getApp());
            pushNotification.sendLocalPush(App.getApp(), msgId, title);
        }
    }
}
