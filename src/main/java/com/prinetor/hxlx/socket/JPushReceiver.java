/*
 * Forwards the push service's deliveries to the video call handler. A pass-through message hands
 * on its message body, and an arrived notification hands on its extras string. Nothing is read or
 * filtered here first.
 */
package com.prinetor.hxlx.socket;

import android.content.Context;

import com.zentedex.core.call.VideoCallMessageReceiver;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

/**
 * Receives the push service's messages: calls pushed as pass-through messages or notifications
 * go to VideoCallMessageReceiver.
 */
public class JPushReceiver extends JPushMessageReceiver {

    @Override
    public void onMessage(Context context, CustomMessage message) {
        VideoCallMessageReceiver.onPassThroughMessage(context, message.message);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        VideoCallMessageReceiver.onNotifyMessageArrived(context, message.notificationExtras);
    }
}
