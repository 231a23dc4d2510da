/*
 * Stand-in for the bank's pay SDK (com.ccb.ccbnetpay): a GET on a background thread, answered on
 * the main thread.
 */
package com.ccb.ccbnetpay.util;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetUtil {

    public interface SendCallBack {
        void success(String response);

        void failed(Exception e);
    }

    public static void httpSendGet(String url, SendCallBack callBack) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                    String response = out.toString("UTF-8");
                    main.post(() -> callBack.success(response));
                }
            } catch (Exception e) {
                main.post(() -> callBack.failed(e));
            }
        }).start();
    }
}
