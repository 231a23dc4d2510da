package com.prinetor.hxlx;


import com.alibaba.android.arouter.launcher.ARouter;
import com.prinetor.hxlx.config.Const;
import com.prinetor.hxlx.util.MMKVUtils;
import com.zentedex.App;

import okhttp3.OkHttpClient;
import rxhttp.RxHttpPlugins;

/**
 * The Application: starts ARouter and sends the stored token with every RxHttp request.
 */
public class AppContext extends App {
    private static AppContext appContext;
    /** Cleared once a login succeeds. */
    public static boolean isLoginOpen = false;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        ARouter.init(this);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("X-Access-Token", MMKVUtils.getInstance().getString(Const.MMCache.TOKEN, ""))
                        .build()))
                .build();
        RxHttpPlugins.init(client);
    }

    public static AppContext getAppContext() {
        return appContext;
    }
}
