/*
 * Stand-in for the WebRTC call engine (com.zentedex.webrtc), an engine and a device that are not
 * rebuilt here.
 */
package com.zentedex.webrtc;

public class EnumType {
    public enum CallEndReason {Hangup, RemoteHangup, RemoteCancel}
}
