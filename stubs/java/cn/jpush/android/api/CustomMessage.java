/*
 * Stand-in for the push service SDK's pass-through message (cn.jpush), not served.
 */
package cn.jpush.android.api;

public class CustomMessage {
    public String message;
}
