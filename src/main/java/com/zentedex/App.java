package com.zentedex;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

/**
 * Base Application of the call and push parts: the process-wide instance, whether an activity of
 * the app is in front, and the id the current call session is kept under.
 */
public class App extends Application {
    private static App app;
    public static boolean isForeground = false;
    private String userId;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set before the manifest's receivers load, since they read the package name on loading.
        app = this;
    }

    public static App getApp() {
        return app;
    }

    public static App getInstance() {
        return app;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public static void showToast(String message) {
        Toast.makeText(app, message, Toast.LENGTH_SHORT).show();
    }
}
