/*
 * Stand-in for the WebRTC call screen (com.zentedex.core.call.CallSingleActivity), an engine and a
 * device not rebuilt here: a plain screen that shows whom it calls or who calls, audio or video,
 * holds the call's session while it is open, and hangs up on a tap.
 */
package com.zentedex.core.call;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.zentedex.webrtc.CallSession;
import com.zentedex.webrtc.EnumType;
import com.zentedex.webrtc.SkyEngineKit;

public class CallSingleActivity extends Activity {
    private CallSession session;

    public static void callOut(Context context, String roomId, String targetId, String name, String avatar, boolean audioOnly) {
        start(context, roomId, name, audioOnly, true);
    }

    public static void callIn(Context context, String roomId, String name, String avatar, boolean audioOnly) {
        start(context, roomId, name, audioOnly, false);
    }

    private static void start(Context context, String roomId, String name, boolean audioOnly, boolean outgoing) {
        Intent intent = new Intent(context, CallSingleActivity.class)
                .putExtra("roomId", roomId).putExtra("name", name)
                .putExtra("audioOnly", audioOnly).putExtra("outgoing", outgoing);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        boolean audioOnly = intent.getBooleanExtra("audioOnly", true);
        boolean outgoing = intent.getBooleanExtra("outgoing", true);
        session = SkyEngineKit.Instance().newSession(intent.getStringExtra("roomId"), audioOnly, outgoing, this);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(20);
        text.setText((outgoing ? "正在呼叫 " : "来电 ") + intent.getStringExtra("name") + "\n" + (audioOnly ? "语音通话" : "视频通话") + "\n\n点击挂断");
        text.setOnClickListener(v -> session.disconnected(EnumType.CallEndReason.Hangup));
        setContentView(text);
    }
}
