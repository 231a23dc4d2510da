/*
 * Stand-in for RxHttp's plugin entry (rxhttp.RxHttpPlugins); RxHttp is generated in its own build
 * and not served. It holds the OkHttpClient that every RxHttp request goes through.
 */
package rxhttp;

import okhttp3.OkHttpClient;

public class RxHttpPlugins {
    private static OkHttpClient client = new OkHttpClient();

    public static void init(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static OkHttpClient getOkHttpClient() {
        return client;
    }
}
