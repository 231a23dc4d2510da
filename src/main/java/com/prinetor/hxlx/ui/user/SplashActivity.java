/*
 * Routes at launch on the stored token alone: an empty or absent token opens login, and any other
 * value opens the home host. The token is not checked with the server here.
 */
package com.prinetor.hxlx.ui.user;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.prinetor.hxlx.R;
import com.prinetor.hxlx.base.BaseActivity;
import com.prinetor.hxlx.config.Const;
import com.prinetor.hxlx.router.RouterActivityPath;
import com.prinetor.hxlx.util.MMKVUtils;

/**
 * The launcher: with a stored token it opens the home host, else the login screen.
 */
@Route(path = RouterActivityPath.User.PAGER_SPLASH)
public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The default "" makes a missing key count as logged out, the same as a stored empty
        // token.
        boolean loggedIn = !TextUtils.isEmpty(MMKVUtils.getInstance().getString(Const.MMCache.TOKEN, ""));
        ARouter.getInstance()
                .build(loggedIn ? RouterActivityPath.Home.PAGER_HOME : RouterActivityPath.User.PAGER_LOGIN_USER)
                .navigation(this);
        // Removes the splash from the back stack, so Back from the next screen does not return
        // here.
        finish();
    }
}
