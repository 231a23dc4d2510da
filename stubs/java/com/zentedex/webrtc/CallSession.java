/*
 * Stand-in for the WebRTC call engine (com.zentedex.webrtc), not rebuilt here: a call between
 * this user and another, which records how it ended and closes its screen.
 */
package com.zentedex.webrtc;

import android.app.Activity;

import com.blankj.utilcode.util.SPUtils;

public class CallSession {
    public final String roomId;
    public final boolean audioOnly;
    public final boolean outgoing;
    private final Activity screen;
    private EnumType.CallEndReason endReason;

    public CallSession(String roomId, boolean audioOnly, boolean outgoing, Activity screen) {
        this.roomId = roomId;
        this.audioOnly = audioOnly;
        this.outgoing = outgoing;
        this.screen = screen;
    }

    /** Ends the call when the caller has cancelled it (the cancelled call's instance id is kept by the push receiver). */
    public void checkCallUserCancel() {
        String cancelled = SPUtils.getInstance().getString("videoCallCancel");
        if (!cancelled.isEmpty() && roomId.endsWith(cancelled)) disconnected(EnumType.CallEndReason.RemoteCancel);
    }

    public void disconnected(EnumType.CallEndReason reason) {
        endReason = reason;
        SkyEngineKit.Instance().endSession(this);
        screen.finish();
    }

    public EnumType.CallEndReason getEndReason() {
        return endReason;
    }
}
