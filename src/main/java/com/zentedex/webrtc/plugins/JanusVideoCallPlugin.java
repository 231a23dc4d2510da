/*
 * Adds requests for the Janus videocall plugin on top of the base session: attach, list, register,
 * call, set, accept and hangup, each sent as a "message" or "attach" frame carrying the session
 * and handle ids. After onSessionCreated, createPlugin attaches and on success stores a
 * JanusVideoCallHandle in handles, which lets the base dispatcher route later frames from that
 * handle to this class's onMessage. That override unpacks hangups, event results and error codes
 * and reports them to the delegate. Only attach is tracked as a transaction; the outcomes of the
 * other requests come back as events.
 */
package com.zentedex.webrtc.plugins;

import android.util.Log;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.SessionDescription;

public class JanusVideoCallPlugin extends JanusPlugin {
    /**
     * Plugin name sent in the attach request.
     */
    public static String JANUS_VIDEOCALL_PACKAGE = "janus.plugin.videocall";
    /**
     * Codes compared with the "error_code" of an event; 476, 477, 478 and 480 drive callbacks in
     * onMessage, and getErrStrWithCode turns some of them into text.
     */
    public static int JANUS_VIDEOCALL_ERROR_NO_MESSAGE = 470;
    public static int JANUS_VIDEOCALL_ERROR_INVALID_JSON = 471;
    public static int JANUS_VIDEOCALL_ERROR_INVALID_REQUEST = 472;
    public static int JANUS_VIDEOCALL_ERROR_REGISTER_FIRST = 473;
    public static int JANUS_VIDEOCALL_ERROR_INVALID_ELEMENT = 474;
    public static int JANUS_VIDEOCALL_ERROR_MISSING_ELEMENT = 475;
    public static int JANUS_VIDEOCALL_ERROR_USERNAME_TAKEN = 476;
    public static int JANUS_VIDEOCALL_ERROR_ALREADY_REGISTERED = 477;
    public static int JANUS_VIDEOCALL_ERROR_NO_SUCH_USERNAME = 478;
    public static int JANUS_VIDEOCALL_ERROR_USE_ECHO_TEST = 479;
    public static int JANUS_VIDEOCALL_ERROR_ALREADY_IN_CALL = 480;
    public static int JANUS_VIDEOCALL_ERROR_NO_CALL = 481;
    public static int JANUS_VIDEOCALL_ERROR_MISSING_SDP = 482;
    public static int JANUS_VIDEOCALL_ERROR_INVALID_SDP = 483;
    public static int JANUS_VIDEOCALL_ERROR_UNKNOWN_ERROR = 499;

    /**
     * Receives session-level callbacks and is copied into each handle that createPlugin creates.
     */
    private JanusVideoCallInterface delegate;

    public JanusVideoCallPlugin(String url, JanusVideoCallInterface delegate) {
        super(url);
        this.delegate = delegate;
    }

    /**
     * All callbacks are made from the socket's listener thread, because they start in the base
     * dispatcher.
     */
    public interface JanusVideoCallInterface {
        void onSessionCreated();

        void onReceiveUserList(List<String> userList);

        void onPluginCreated(JanusHandle handle);

        void onRegistered(JanusHandle handle, String username, int code);

        void onCalling(JanusHandle handle);

        void onInComingCall(JanusHandle handle, String username, JSONObject jsep);

        void onAccepted(JanusHandle handle, JSONObject jsep);

        void onError(JanusHandle handle, String message);

        void onHangup(JanusHandle handle, String fromName);

        void onSessionClose();
    }

    /**
     * Carries the delegate that onMessage reports to for frames from this handle.
     */
    public class JanusVideoCallHandle extends JanusHandle {
        public JanusVideoCallInterface delegate;
    }

    @Override
    protected void onSessionCreated() {
        super.onSessionCreated();
        delegate.onSessionCreated();
    }

    @Override
    protected void onMessage(JanusHandle handle, String message, JSONObject jsep) {
        // Every handle stored by this class comes from createPlugin and so has this type; any
        // other type in handles would throw ClassCastException here.
        JanusVideoCallHandle jh = (JanusVideoCallHandle) handle;
        try {
            JSONObject obj = new JSONObject(message);
            String janus = obj.optString("janus");
            if (janus.equals("hangup")) {
                // The hangup frame's "reason" is what reaches the delegate as fromName.
                jh.delegate.onHangup(handle, obj.optString("reason"));
            } else if (janus.equals("event")) {
                // Events are nested as
                // {"janus":"event","plugindata":{"data":{"videocall":"event","result":{…}}}};
                // frames that lack any of these layers are ignored.
                if (obj.has("plugindata") &&
                        obj.optJSONObject("plugindata").has("data")) {
                    JSONObject json = obj.optJSONObject("plugindata").optJSONObject("data");
                    if (json.has("videocall") &&
                            json.optString("videocall").equals("event")) {
                        if (json.has("result")) {
                            JSONObject result = json.getJSONObject("result");

                            // A "list" result answers userList; each array entry is read as a
                            // string, in order.
                            if (result.has("list")) {
                                JSONArray array = result.getJSONArray("list");
                                List<String> userIdList = new ArrayList<>();
                                for (int i = 0, len = array.length(); i < len; i++) {
                                    userIdList.add(array.getString(i));
                                }
                                jh.delegate.onReceiveUserList(userIdList);
                            } else if (result.has("event")) {
                                String event = result.getString("event");
                                if ("registered".equals(event)) {
                                    // A code of -1 tells onRegistered that registration succeeded;
                                    // failures pass the error code instead.
                                    jh.delegate.onRegistered(handle, result.getString("username"), -1);
                                } else if ("calling".equals(event)) {
                                    jh.delegate.onCalling(handle);
                                } else if ("incomingcall".equals(event)) {
                                    // jsep comes from the base dispatcher and is null when the
                                    // frame carries no SDP.
                                    jh.delegate.onInComingCall(handle, result.getString("username"), jsep);
                                } else if ("accepted".equals(event)) {
                                    jh.delegate.onAccepted(handle, jsep);
                                }
                            }
                        } else {
                            // An event with no result but an error code: for example,
                            // "error_code":"476" becomes onRegistered(handle, "", 476), while
                            // codes outside these four are dropped.
                            if (json.has("error_code")) {
                                Integer errorCode = new Integer(json.optString("error_code"));
                                if (errorCode == JANUS_VIDEOCALL_ERROR_USERNAME_TAKEN || errorCode == JANUS_VIDEOCALL_ERROR_ALREADY_REGISTERED
                                        || errorCode == JANUS_VIDEOCALL_ERROR_NO_SUCH_USERNAME) {
                                    jh.delegate.onRegistered(handle, "", errorCode);
                                } else if (errorCode == JANUS_VIDEOCALL_ERROR_ALREADY_IN_CALL) {
                                    // 480 is reported through onCalling rather than as a
                                    // registration failure.
                                    jh.delegate.onCalling(handle);
                                }
                            }
                        }
                    }
                }
            }

        } catch (JSONException e) {
            // Any missing field read with a get method lands here and is reported against this
            // handle.
            jh.delegate.onError(jh, e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    /**
     * Returns Chinese text for seven codes, such as 478 meaning the other party is offline; any
     * other code yields an empty string.
     */
    public static String getErrStrWithCode(int errcode) {
        String err = "";
        if (errcode == JANUS_VIDEOCALL_ERROR_NO_SUCH_USERNAME) {
            err = "对方已离线";
        } else if (errcode == JANUS_VIDEOCALL_ERROR_INVALID_REQUEST) {
            err = "无效的请求";
        } else if (errcode == JANUS_VIDEOCALL_ERROR_REGISTER_FIRST) {
            err = "请先注册后再试";
        } else if (errcode == JANUS_VIDEOCALL_ERROR_INVALID_ELEMENT) {
            err = "无效的元素";
        } else if (errcode == JANUS_VIDEOCALL_ERROR_USERNAME_TAKEN) {
            err = "用户名已被占用";
        } else if (errcode == JANUS_VIDEOCALL_ERROR_ALREADY_REGISTERED) {
            err = "用户名已被注册";
        } else if (errcode == JANUS_VIDEOCALL_ERROR_ALREADY_IN_CALL) {
            err = "重复呼叫";
        }
        return err;
    }

    public void createPlugin() {
        String tid = randomString(12);

        JanusTransaction jt = new JanusTransaction();
        jt.tid = tid;
        jt.success = new TransactionCallbackSuccess() {
            @Override
            public void success(JSONObject data) {

                // The attach reply's data.id is the new handle id on the server.
                String strId = data.optJSONObject("data").optString("id");
                BigInteger handleId = new BigInteger(strId);
                JanusVideoCallHandle handle = new JanusVideoCallHandle();
                handle.handleId = handleId;
                handle.delegate = delegate;
                // Stored before the delegate hears of it, so events that follow already find the
                // handle.
                handles.put(handle.handleId, handle);

                delegate.onPluginCreated(handle);
            }
        };
        jt.error = new TransactionCallbackError() {
            @Override
            public void error(JSONObject data) {
                // No handle was made; the delegate hears the server's reason.
                JSONObject error = data.optJSONObject("error");
                // A missing error object still produces an onError call, with an empty reason.
                delegate.onError(null, error == null ? "" : error.optString("reason"));
            }
        };

        transactions.put(tid, jt);


        JSONObject obj = new JSONObject();
        try {
            obj.putOpt("janus", "attach");
            obj.putOpt("plugin", JANUS_VIDEOCALL_PACKAGE);
            obj.putOpt("transaction", tid);
            // Must run after onSessionCreated; before that mSessionId is null and putOpt leaves
            // session_id out.
            obj.putOpt("session_id", mSessionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        send(obj.toString());
    }

    /**
     * The reply comes back as an event whose result holds "list", which reaches onReceiveUserList.
     */
    public void userList(BigInteger handleId) {
        JSONObject obj = new JSONObject();
        JSONObject body = new JSONObject();

        try {
            body.putOpt("request", "list");
            obj.putOpt("janus", "message");
            obj.putOpt("body", body);
            obj.putOpt("transaction", randomString(12));
            obj.putOpt("session_id", mSessionId);
            obj.putOpt("handle_id", handleId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        send(obj.toString());
    }

    /**
     * Success arrives as a "registered" event; failure arrives as error code 476, 477 or 478,
     * which reaches onRegistered with that code.
     */
    public void register(BigInteger handleId, String username) {
        JSONObject obj = new JSONObject();
        JSONObject body = new JSONObject();

        try {
            body.putOpt("request", "register");
            body.putOpt("username", username);
            obj.putOpt("janus", "message");
            obj.putOpt("body", body);
            obj.putOpt("transaction", randomString(12));
            obj.putOpt("session_id", mSessionId);
            obj.putOpt("handle_id", handleId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        send(obj.toString());
    }

    /**
     * canonicalForm of OFFER gives "offer", so the frame carries "jsep":{"type":"offer","sdp":…}
     * next to the body {"request":"call","username":…}.
     */
    public void call(BigInteger handleId, String username, String offerSdp) {
        JSONObject body = new JSONObject();
        JSONObject offer = new JSONObject();
        JSONObject call = new JSONObject();

        try {
            body.putOpt("request", "call");
            body.putOpt("username", username);
            call.putOpt("janus", "message");
            call.putOpt("body", body);
            offer.putOpt("type", SessionDescription.Type.OFFER.canonicalForm().toLowerCase(Locale.ROOT));
            offer.putOpt("sdp", offerSdp);
            call.putOpt("jsep", offer);
            call.putOpt("transaction", randomString(12));
            call.putOpt("session_id", mSessionId);
            call.putOpt("handle_id", handleId);

            Log.e(TAG, "-------------" + call.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        send(call.toString());
    }

    /**
     * The jsep is attached only when a description is given; its type is the enum name lowercased,
     * so OFFER becomes "offer".
     */
    public void set(BigInteger handleId, boolean audio, boolean video, SessionDescription sessionDescription) {
        JSONObject body = new JSONObject();
        JSONObject offer = new JSONObject();
        JSONObject call = new JSONObject();

        try {
            body.putOpt("request", "set");
            body.putOpt("audio", audio);
            body.putOpt("video", video);
            call.putOpt("janus", "message");
            call.putOpt("body", body);

            if (sessionDescription != null) {
                offer.putOpt("type", sessionDescription.type.toString().toLowerCase(Locale.ROOT));
                offer.putOpt("sdp", sessionDescription.description);
                call.putOpt("jsep", offer);
            }

            call.putOpt("transaction", randomString(12));
            call.putOpt("session_id", mSessionId);
            call.putOpt("handle_id", handleId);

            Log.e(TAG, "-------------" + call.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        send(call.toString());
    }

    /**
     * ANSWER.toString() is "ANSWER", lowercased to "answer"; the "onlyAudio" flag is sent at the
     * top level of the frame, not inside the body.
     */
    public void createAnswer(BigInteger handleId, String answerSdp) {
        JSONObject body = new JSONObject();
        JSONObject answer = new JSONObject();
        JSONObject call = new JSONObject();

        try {
            body.putOpt("request", "accept");

            answer.putOpt("type", SessionDescription.Type.ANSWER.toString().toLowerCase(Locale.ROOT));
            answer.putOpt("sdp", answerSdp);

            call.putOpt("janus", "message");
            call.putOpt("body", body);
            call.putOpt("jsep", answer);
            call.putOpt("onlyAudio", "1");

            call.putOpt("transaction", randomString(12));
            call.putOpt("session_id", mSessionId);
            call.putOpt("handle_id", handleId);

            Log.e(TAG, "-------------" + call.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        send(call.toString());
    }

    /**
     * No transaction is registered; the result appears as a later hangup frame, which reaches
     * onHangup.
     */
    public void hangup(BigInteger handleId) {
        JSONObject obj = new JSONObject();
        JSONObject body = new JSONObject();

        try {
            body.putOpt("request", "hangup");
            obj.putOpt("janus", "message");
            obj.putOpt("body", body);
            obj.putOpt("transaction", randomString(12));
            obj.putOpt("session_id", mSessionId);
            obj.putOpt("handle_id", handleId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        send(obj.toString());
    }
}
