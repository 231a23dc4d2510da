/*
 * Stand-in for the push service SDK's notification message (cn.jpush), not served.
 */
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationContent;
    public String notificationExtras;
}
