/*
 * Stand-in for the WebRTC call engine (com.zentedex.webrtc), not rebuilt here: holds the current
 * call session.
 */
package com.zentedex.webrtc;

public class SkyEngineKit {
    private static final SkyEngineKit instance = new SkyEngineKit();
    private CallSession currentSession;

    public static SkyEngineKit Instance() {
        return instance;
    }

    public CallSession getCurrentSession() {
        return currentSession;
    }

    void endSession(CallSession session) {
        if (currentSession == session) currentSession = null;
    }

    /** Starts a call session on the call screen. */
    public CallSession newSession(String roomId, boolean audioOnly, boolean outgoing, android.app.Activity screen) {
        currentSession = new CallSession(roomId, audioOnly, outgoing, screen);
        return currentSession;
    }
}
