package com.prinetor.hxlx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ccb.ccbnetpay.message.CcbPayResultListener;
import com.prinetor.hxlx.config.Const;
import com.prinetor.hxlx.model.ActiveBean;
import com.prinetor.hxlx.model.FunctionBean;
import com.prinetor.hxlx.router.RouterActivityPath;
import com.prinetor.hxlx.ui.home.EmptyWebActivity;
import com.prinetor.hxlx.ui.user.UserViewModel;
import com.prinetor.hxlx.util.MMKVUtils;
import com.zentedex.App;

import okhttp3.OkHttpClient;
import rxhttp.RxHttpPlugins;

/**
 * The Application: starts ARouter and sends the stored token with every RxHttp request; opens
 * functions and banner targets, and logs out.
 */
public class AppContext extends App {
    private static AppContext appContext;
    /** Cleared once a login succeeds. */
    public static boolean isLoginOpen = false;
    /** The event that the event editor edits; set before it opens. */
    public ActiveBean editActiveBean;
    /** Told the outcome of the payment that the pay screen makes, once. */
    public CcbPayResultListener ccbPayListener;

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

    /** Opens a function: the "全部" entry opens all functions, any other its page. */
    public void jumpFunction(Context context, FunctionBean bean) {
        if (bean.isAll()) {
            ARouter.getInstance().build(RouterActivityPath.Home.PAGE_ALL_FUNCTION).navigation(context);
        } else if (!TextUtils.isEmpty(bean.getAppUrl())) {
            EmptyWebActivity.show(context, bean.getAppUrl());
        }
    }

    /** Opens a banner's target: a web address as a page, else an in-app route. */
    public void jumpAdUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) return;
        if (url.startsWith("http")) {
            EmptyWebActivity.show(context, url);
        } else {
            ARouter.getInstance().build(url).navigation(context);
        }
    }

    /** Forgets the login, the token and the user, and opens the login screen. */
    public void loginOut(Activity activity) {
        MMKVUtils.getInstance().putString(Const.MMCache.LOGIN_INFO, "");
        MMKVUtils.getInstance().putString(Const.MMCache.TOKEN, "");
        MMKVUtils.getInstance().putString(Const.MMCache.USER_INFO, "");
        UserViewModel.clearCurrentUser();
        ARouter.getInstance().build(RouterActivityPath.User.PAGER_LOGIN_USER)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation(activity);
    }
}
