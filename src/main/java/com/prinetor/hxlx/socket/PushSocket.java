/*
 * Opens an OkHttp WebSocket to the push server and turns "user" messages into broadcasts for
 * PushReceiver. The constructor starts two Handler loops and then connects. The listener callbacks
 * run on OkHttp's threads and only record the socket to drop and set needReconnect. keepAlive does
 * the actual reconnect on its next tick. A connection also counts as dead when heartcheck replies
 * stop for longer than RECEIVED_HEART_TIME.
 */
package com.prinetor.hxlx.socket;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.blankj.utilcode.util.StringUtils;
import com.prinetor.hxlx.config.Const;
import com.prinetor.hxlx.util.MMKVUtils;
import com.zentedex.App;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps one WebSocket to the push server alive with a 5000 ms heartbeat, and reconnects when the
 * socket fails or closes with a non-deliberate code.
 */
public class PushSocket {

    protected static final String TAG = "pushPlugin";
    private String serverUrl;
    /**
     * Set only in onOpen, so it stays null until the first connection opens. After a reconnect it
     * still points at the cancelled socket until the new one opens.
     */
    protected WebSocket mWebSocket;
    /**
     * The socket that a pending reconnect will cancel. onFailure compares against it to ignore the
     * failure that this cancel itself reports.
     */
    private WebSocket needCloseWebSocket;
    private Handler sendHeartHandler;
    private Handler receivedHeartHandler;
    protected boolean needReconnect = false;
    /**
     * Time of the last heartcheck reply in epoch ms. A value of 0 means no reply since the latest
     * connect, which turns the timeout check off so a fresh socket is not dropped before it first
     * answers.
     */
    private long lastReceivedHeartTime = 0;
    /**
     * Close code sent by close(). onClosed reconnects after any other code, so a close with 4999
     * from either side is taken as final.
     */
    public static int CLOSE_SOCKET_TAG = 4999;
    public static long SEND_HEART_TIME = 5000;  //ms
    /**
     * Silence allowed before a reconnect: a little over two SEND_HEART_TIME periods (2 × 5000 =
     * 10000 ms), so one missed reply is tolerated.
     */
    public static long RECEIVED_HEART_TIME = 11000;
    private Runnable sendHeartRunner = new Runnable() {
        @Override
        public void run() {
            keepAlive();
            sendHeartHandler.postDelayed(sendHeartRunner, SEND_HEART_TIME);
        }
    };
    private Runnable receiverHeartRunner = new Runnable() {
        @Override
        public void run() {
            // With the last reply at t=0 and checks at t=10999 and t=21999, the first check sees
            // 10999 ms, which is not over 11000; the second sets the flag. Detection can therefore
            // take nearly two check periods.
            if (!needReconnect && lastReceivedHeartTime > 0 && ((new Date().getTime() - lastReceivedHeartTime) > RECEIVED_HEART_TIME)) {
                needCloseWebSocket = mWebSocket;
                needReconnect = true;
            }
            // Reposted on sendHeartHandler, so after its first run this loop lives on the send
            // handler; close() clears both handlers either way.
            sendHeartHandler.postDelayed(receiverHeartRunner, RECEIVED_HEART_TIME);
        }
    };

    public void initConnection(String url) {
        SSLSocketFactory sslSocketFactory = null;
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            if (sslContext != null) {
                sslContext.init(null, new TrustManager[]{new SystemTrustManager()}, new SecureRandom());
            }
            if (sslContext != null) {
                sslSocketFactory = sslContext.getSocketFactory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A new client is built for every connect, each reconnect included, with 30 s connect and
        // read timeouts.
        OkHttpClient okHttpClient = new OkHttpClient
                .Builder()
                .sslSocketFactory(sslSocketFactory, new SystemTrustManager())
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        Request request = new Request.Builder()
                .url(url)
                .build();
        // Connects asynchronously. The returned WebSocket is not kept, so mWebSocket changes only
        // when onOpen fires.
        okHttpClient.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                Log.e(TAG, "onOpen");
                mWebSocket = webSocket;
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                PushSocket.this.onMessage(text);
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                Log.e(TAG, "onClosing");
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                Log.e(TAG, "onClosed");
                // Any close code other than CLOSE_SOCKET_TAG flags a reconnect, and the socket is
                // recorded so that keepAlive can cancel it.
                if (code != CLOSE_SOCKET_TAG) {
                    needCloseWebSocket = webSocket;
                    needReconnect = true;
                }
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                Log.e(TAG, "onFailure" + t.toString());
                // A connection that fails, or fails to open, flags a reconnect as a close does;
                // the stale socket that a reconnect cancels does not.
                if (webSocket != needCloseWebSocket) {
                    needCloseWebSocket = webSocket;
                    needReconnect = true;
                }
            }
        });
    }


    /**
     * new Handler() binds to the calling thread's Looper, so this must be constructed on a thread
     * that has one. The loops are posted before connecting, so their first runs find mWebSocket
     * null and send nothing.
     */
    public PushSocket(String url) {
        this.serverUrl = url;
        sendHeartHandler = new Handler();
        sendHeartHandler.post(sendHeartRunner);
        receivedHeartHandler = new Handler();
        receivedHeartHandler.post(receiverHeartRunner);
        initConnection(url);
    }

    protected void onMessage(String text) {
        try {
            JSONObject obj = new JSONObject(text);
            String cmd = obj.optString("cmd");
            // optString gives "" for a missing cmd, so these comparisons never see null. Commands
            // other than these two are ignored, and malformed JSON ends in the catch.
            if (cmd.equals("heartcheck")) {
                lastReceivedHeartTime = new Date().getTime();
            } else if (cmd.equals("user")) {
                Intent intent = new Intent();
                intent.putExtra("msgId", obj.optString("msgId"));
                intent.putExtra("title", obj.optString("msgTxt"));
                // For {"cmd":"user","msgId":"7","msgTxt":"Hi"}, this broadcasts msgId "7" with
                // title "Hi" unless PUSH_SET_OPEN is stored as false; the setting counts as on
                // when never stored.
                if (!StringUtils.isEmpty(obj.optString("msgId")) && !StringUtils.isEmpty(obj.optString("msgTxt")) && MMKVUtils.getInstance().getBoolean(Const.MMCache.PUSH_SET_OPEN, true)) {
                    intent.setAction(PushReceiver.ACTION_PUSH_RECEIVER);
                    intent.setComponent(new ComponentName(App.getApp().getPackageName(), PushReceiver.class.getName()));
                    App.getApp().sendBroadcast(intent);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void keepAlive() {
        // Every place that sets needReconnect first sets needCloseWebSocket to a non-null socket,
        // so the cancel below always has a target.
        if (needReconnect) {
            Log.e(TAG, "重连中...");
            // Reset so the timeout check stays off until the new socket answers its first
            // heartcheck.
            lastReceivedHeartTime = 0;
            // Cleared so that one drop opens one new socket; a later drop sets it again.
            needReconnect = false;
            // The socket that closed or stopped answering is cancelled, so it does not stay open
            // beside the new one.
            needCloseWebSocket.cancel();
            initConnection(serverUrl);
        }

        JSONObject obj = new JSONObject();
        try {
            obj.putOpt("cmd", "heartcheck");
            obj.putOpt("msgTxt", "心跳响应");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (mWebSocket != null) {
            mWebSocket.send(obj.toString());
        }
    }

    protected String randomString(Integer length) {
        String base = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
        Random random = new Random();
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(base.length());
            sb.append(base.charAt(number));
        }
        return sb.toString();
    }

    /** Stops the heartbeat and closes the socket for good (CLOSE_SOCKET_TAG, no reconnect). */
    public void close() {
        // Drops every pending run and so ends both loops; after this no keepAlive is left to
        // reconnect.
        sendHeartHandler.removeCallbacksAndMessages(null);
        receivedHeartHandler.removeCallbacksAndMessages(null);
        needReconnect = false;
        if (mWebSocket != null) {
            mWebSocket.close(CLOSE_SOCKET_TAG, "close");
        }
    }

    // 校验交由系统默认的证书信任管理器完成
    public static class SystemTrustManager implements X509TrustManager {
        /**
         * Looked up once per instance; it is null when no platform X509 trust manager can be
         * obtained.
         */
        private final X509TrustManager defaultTrustManager = systemTrustManager();

        private static X509TrustManager systemTrustManager() {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init((KeyStore) null);
                for (TrustManager trustManager : factory.getTrustManagers()) {
                    if (trustManager instanceof X509TrustManager) {
                        return (X509TrustManager) trustManager;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // Without a delegate every check fails, so no certificate chain is accepted
            // unverified.
            if (defaultTrustManager == null) {
                throw new CertificateException("No system trust manager");
            }
            defaultTrustManager.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            if (defaultTrustManager == null) {
                throw new CertificateException("No system trust manager");
            }
            defaultTrustManager.checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return defaultTrustManager != null ? defaultTrustManager.getAcceptedIssuers() : new X509Certificate[0];
        }
    }
}
