/*
 * Keeps one WebSocket connection to a Janus server, opens a session over it and routes the
 * server's replies. The constructor starts a repeating heartbeat and connects; when the socket
 * opens, a "create" request goes out under a random transaction id stored in transactions.
 * Incoming text frames are parsed by the dispatcher: success and error replies run and then drop
 * the matching transaction callbacks, a timeout for this session closes everything, and other
 * frames go to the handle named by "sender". mSessionId, mWebSocket, handles and transactions are
 * shared with subclasses, which react through the onSessionCreated and three-argument onMessage
 * hooks.
 */
package com.zentedex.webrtc.plugins;

import android.os.Handler;
import android.util.Log;

import com.zentedex.App;

import java.io.IOException;
import java.math.BigInteger;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.ByteString;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.IceCandidate;

/**
 * Both hooks are empty here, so this class does nothing visible after session creation unless a
 * subclass overrides them.
 */
public class JanusPlugin {
    protected static final String TAG = "JanusPlugin";

    /**
     * Set to true in onOpen and to false in onClosed or onFailure; isOpen reports it.
     */
    private boolean connectFlag = false;

    /**
     * Null until the create reply arrives and again after close; putOpt skips null values, so
     * requests built while it is null carry no session_id.
     */
    protected BigInteger mSessionId;
    /**
     * Assigned only in onOpen, so send, keepAlive and the trickle methods drop anything written
     * before the socket opens.
     */
    protected WebSocket mWebSocket;

    //时间间隔
    public static int CLOSE_SOCKET_TAG = 4999;
    public static long RECEIVED_HEART_TIME = 60000 + 1000;
    /**
     * Delay in milliseconds between heartbeat runs: 30000 means one keepalive every 30 seconds
     * once a session exists.
     */
    public static long SEND_HEART_TIME = 30000;

    /**
     * Keyed by the server's handle id; subclasses add entries when an attach succeeds, and the
     * dispatcher looks up each frame's sender here.
     */
    protected ConcurrentHashMap<BigInteger, JanusHandle> handles = new ConcurrentHashMap<>();
    /**
     * Pending requests keyed by transaction id; an entry is removed only when a success or error
     * reply with that id arrives, and a reply of "ack" leaves it in place.
     */
    protected ConcurrentHashMap<String, JanusTransaction> transactions = new ConcurrentHashMap<String, JanusTransaction>();

    //心跳检测
    private Runnable sendHeartRunner = new Runnable() {
        @Override
        public void run() {
            // keepAlive returns at once while there is no session, but the runner still
            // reschedules, so heartbeats begin by themselves after the session is created.
            keepAlive();
            // Re-posting itself keeps the runner repeating until close or onFailure removes it
            // from the handler.
            sendHeartHandler.postDelayed(this, SEND_HEART_TIME);
        }
    };

    /**
     * A Handler built without a Looper binds to the constructing thread's Looper, so the plugin
     * must be constructed on a thread that has one.
     */
    private Handler sendHeartHandler = new Handler();

    public boolean isOpen() {
        return connectFlag;
    }

    public JanusPlugin(String url) {
        // The first run happens right away on the handler's thread and sends nothing, because
        // mSessionId is still null.
        sendHeartHandler.post(sendHeartRunner);
        initConnection(url);

    }

    public void initConnection(String url) {

        // Network-level logging at BODY level prints every request and frame; both timeouts are 30
        // seconds.
        OkHttpClient client = new OkHttpClient.Builder()
                .addNetworkInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Asks the server for the janus-protocol WebSocket subprotocol on the
                        // upgrade request.
                        return chain.proceed(chain.request().newBuilder().addHeader("Sec-WebSocket-Protocol", "janus-protocol").build());
                    }
                }).connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        Request request = new Request.Builder()
                .url(url)
                .build();
        // Connects asynchronously; every listener callback below runs on OkHttp's own thread, not
        // on the heartbeat handler's thread.
        client.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                // The socket is stored before createSession runs, because send silently drops
                // messages while mWebSocket is null.
                mWebSocket = webSocket;
                connectFlag = true;
                createSession();
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {

                // Text frames go to the protocol dispatcher; binary frames are ignored by the
                // listener further down.
                JanusPlugin.this.onMessage(text);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                Log.e(TAG, "onClosing");
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                Log.e(TAG, "onClosed");

                connectFlag = false;
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                Log.e(TAG, "onFailure" + t.toString());
                // A failed socket is no longer open, and its heartbeat ends.
                connectFlag = false;
                sendHeartHandler.removeCallbacks(sendHeartRunner);

            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {

            }
        });
    }

    public static class TrustAllManager implements X509TrustManager {
        @Override
        public void checkClientTrusted(X509Certificate[] chain
                , String authType) throws CertificateException {

        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain
                , String authType) throws CertificateException {

        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    /**
     * One outstanding request; tid matches the key it is stored under in transactions.
     */
    public class JanusTransaction {
        public String tid;
        public TransactionCallbackSuccess success;
        public TransactionCallbackError error;
    }

    /**
     * handleId is the key this handle is stored under in handles.
     */
    public class JanusHandle {
        public BigInteger handleId;
        public BigInteger feedId;
    }

    private void createSession() {
        // Twelve random characters identify the request so that its reply can be matched in
        // onMessage.
        String tid = randomString(12);

        JanusTransaction jt = new JanusTransaction();
        jt.tid = tid;
        jt.success = new TransactionCallbackSuccess() {
            @Override
            public void success(JSONObject data) {

                // The reply looks like {"janus":"success","transaction":…,"data":{"id":…}}; a
                // BigInteger holds the id whatever its size, and an empty id would throw
                // NumberFormatException.
                String strId = data.optJSONObject("data").optString("id");
                mSessionId = new BigInteger(strId);
                onSessionCreated();
            }
        };
        jt.error = new TransactionCallbackError() {
            @Override
            public void error(JSONObject data) {
            }
        };

        // Registered before sending so that even an immediate reply finds its callback.
        transactions.put(tid, jt);


        JSONObject obj = new JSONObject();
        try {
            obj.putOpt("janus", "create");
            obj.putOpt("transaction", tid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        send(obj.toString());

    }

    /**
     * Runs on the socket's listener thread, after mSessionId has been set.
     */
    protected void onSessionCreated() {

    }

    /**
     * Logs and toasts every message, but writes it only when a socket exists; otherwise the
     * message is dropped without an error.
     */
    protected void send(String message) {
        Log.e(TAG, message);
        if (mWebSocket != null) {
            mWebSocket.send(message);
        }
        App.showToast("发送：" + message);
    }

    /**
     * Dispatches on the "janus" field; a frame with no such field yields an empty string and falls
     * to the sender branch.
     */
    protected void onMessage(String message) {
        Log.e(TAG, "onMessage" + message);
        try {
            JSONObject obj = new JSONObject(message);

            String janus = obj.optString("janus");

            // Acks are frequent replies, so they are kept out of the toasts.
            if (!janus.equals("ack")) {
                App.showToast("收到：" + message);
            }

            if (janus.equals("success")) {
                String tid = obj.optString("transaction");

                JanusTransaction jt = transactions.get(tid);
                if (jt != null && jt.success != null) {
                    jt.success.success(obj);
                }
                // Removed even when no entry or callback existed; removing an unknown id changes
                // nothing.
                transactions.remove(tid);
            } else if (janus.equals("error")) {
                String tid = obj.optString("transaction");

                JanusTransaction jt = transactions.get(tid);
                if (jt != null && jt.error != null) {
                    jt.error.error(obj);
                }
                transactions.remove(tid);
            } else if (janus.equals("ack")) {

            } else if (janus.equals("timeout")) {
                // A timeout is acted on only when it names this plugin's current session; timeouts
                // for other sessions are ignored.
                if (obj.has("session_id")) {
                    BigInteger sessionId = new BigInteger(obj.optString("session_id"));
                    if (sessionId.equals(mSessionId)) {
                        close();
                    }
                }
            } else {
                // Frames without a sender, or whose sender is not in handles, are logged or
                // dropped; BigInteger equality makes the string id match the stored key.
                if (obj.has("sender")) {
                    BigInteger sender = new BigInteger(obj.optString("sender"));
                    JanusHandle handle = handles.get(sender);
                    if (handle == null) {
                        Log.e(TAG, "missing handle");
                    } else {
                        onMessage(handle, message, obj.optJSONObject("jsep"));
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Receives the raw frame plus its "jsep" object, which is null when the frame has none.
     */
    protected void onMessage(JanusHandle handle, String message, JSONObject jsep) {

    }

    /**
     * Sends one ICE candidate for the given handle; its transaction id is never registered, so any
     * reply is not matched, and the frame bypasses send's logging and toast.
     */
    public void trickleCandidate(BigInteger handleId, IceCandidate iceCandidate) {

        JSONObject body = new JSONObject();
        JSONObject obj = new JSONObject();
        try {
            body.putOpt("candidate", iceCandidate.sdp);
            body.putOpt("sdpMid", iceCandidate.sdpMid);
            body.putOpt("sdpMLineIndex", iceCandidate.sdpMLineIndex);
            obj.putOpt("janus", "trickle");
            obj.putOpt("candidate", body);
            obj.putOpt("transaction", randomString(12));
            obj.putOpt("session_id", mSessionId);
            obj.putOpt("handle_id", handleId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (mWebSocket != null) {
            mWebSocket.send(obj.toString());
        }

    }

    /**
     * A candidate object of {"completed":true} tells the server that this handle has no further
     * candidates.
     */
    public void trickleCandidateComplete(BigInteger handleId) {

        JSONObject body = new JSONObject();
        JSONObject obj = new JSONObject();
        try {
            body.putOpt("completed", true);
            obj.putOpt("janus", "trickle");
            obj.putOpt("candidate", body);
            obj.putOpt("transaction", randomString(12));
            obj.putOpt("session_id", mSessionId);
            obj.putOpt("handle_id", handleId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (mWebSocket != null) {
            mWebSocket.send(obj.toString());
        }
    }

    /**
     * Writes to the socket passed in rather than mWebSocket, and leaves the session id, socket and
     * heartbeat untouched.
     */
    public void destroy(WebSocket webSocket) {
        JSONObject obj = new JSONObject();
        JSONObject body = new JSONObject();

        try {
            obj.putOpt("janus", "destroy");
            obj.putOpt("body", body);
            obj.putOpt("transaction", randomString(12));
            obj.putOpt("session_id", mSessionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e(TAG, mSessionId + "销毁");
        webSocket.send(obj.toString());
    }


    /**
     * 需要定时的发送心跳
     */
    private void keepAlive() {
        // Without a session there is nothing to keep alive.
        if (mSessionId == null) {
            return;
        }
        Log.e(TAG, "mhander来了");
        String tid = randomString(12);
        JSONObject obj = new JSONObject();

        try {
            obj.putOpt("janus", "keepalive");
            obj.putOpt("session_id", mSessionId);
            obj.putOpt("transaction", tid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (mWebSocket != null) {
            mWebSocket.send(obj.toString());
        }
    }

    /**
     * Close code 4999 falls in the 4000–4999 range the WebSocket standard leaves to applications;
     * clearing the socket and session afterwards turns later sends and heartbeats into no-ops.
     */
    public void close() {
        if (mWebSocket != null) {
            mWebSocket.close(CLOSE_SOCKET_TAG, "退出");
        }
        mWebSocket = null;
        mSessionId = null;
        sendHeartHandler.removeCallbacks(sendHeartRunner);
    }

    /**
     * Each character is drawn uniformly from 62 letters and digits, so 12 characters give 62^12
     * possible transaction ids.
     */
    protected String randomString(Integer strLen) {
        Random rnd = new Random();
        StringBuilder buf = new StringBuilder(strLen); //size of random string
        String chars = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

        for (int i = 0; i < strLen; i++)
        {
            buf.append(chars.charAt(rnd.nextInt(chars.length())));
        }
        return buf.toString();
    }

    /**
     * Package-private, so these callbacks can only be implemented inside this package, as this
     * class and its subclass do.
     */
    interface TransactionCallbackSuccess {
        void success(JSONObject data);

    }

    interface TransactionCallbackError {

        void error(JSONObject data);
    }
}
