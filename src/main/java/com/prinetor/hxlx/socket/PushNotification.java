/*
 * Shows a local notification for a pushed message. sendLocalPush registers the notification
 * channel on Android O and later, then builds a notification whose tap opens EmptyWebActivity for
 * the message id. It posts that notification through the NotificationManager, which the
 * constructor fetches once and every method shares.
 */
package com.prinetor.hxlx.socket;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.media.AudioAttributes;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.prinetor.hxlx.R;
import com.prinetor.hxlx.ui.home.EmptyWebActivity;

import java.util.Random;

public class PushNotification extends ContextWrapper {
    private static final String TAG = "PushNotification";

    private NotificationManager manager;
    private static final String CHANNEL_ID = "channel2";
    private static final String CHANNEL_NAME = "代办事件提醒";

    public PushNotification(Context base) {
        super(base);
        manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /*创建通知渠道*/
    public void createNotificationChannel() {
        // NotificationChannel exists only from API 26, which is why sendLocalPush calls this
        // behind the O check. Registering the same CHANNEL_ID again updates the existing channel
        // instead of adding a second one.
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
        channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);/*锁屏时不显示*/
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build();
        manager.createNotificationChannel(channel);

    }

    public void sendLocalPush(Context context, String msgId, String title) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //创建通知渠道
            createNotificationChannel();
        }
        Notification channelNotification = getChannelNotificationQ(context, msgId, title);
        // The fixed id 10087 makes each new post replace the notification from this class that is
        // still on screen, rather than adding another.
        manager.notify(10087, channelNotification);
    }

    private void clearAllNotification() {
        manager.cancelAll();
    }

    private Notification getChannelNotificationQ(Context context, String msgId, String msg) {
        //设置当“通知”被点击时要发生的操作
        Intent intent = EmptyWebActivity.getCallIntent(context, msgId);
        // The context passed in may not be an Activity (PushReceiver passes the application), and
        // starting an Activity from outside one needs FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The request code is a random number from 0 to 99. PendingIntents that share a request
        // code and differ only in extras count as the same PendingIntent, so when two draws
        // collide, FLAG_UPDATE_CURRENT overwrites the older notification's msgId. FLAG_IMMUTABLE
        // states mutability, which Android 12 and later require.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, new Random().nextInt(100), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        /*创建通知*/
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle(getResources().getString(R.string.app_name))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setTicker(msg)
                .setContentText(msg)
                // 允许用户点击之后便将此通知删除，且只有在使用了setContentIntent(Intent)方法后才有效
                .setAutoCancel(true)
                //  添加默认震动提醒 ( 需要VIBRATE permission )
                .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setChannelId(CHANNEL_ID)
                .setCategory(Notification.CATEGORY_EVENT)
                .setContentIntent(pendingIntent);
        Log.d(TAG, "getChannelNotificationQ");
        return builder.build();
    }
}
