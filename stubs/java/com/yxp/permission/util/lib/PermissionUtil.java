/*
 * Stand-in for PermissionUtil (com.yxp.permission), which no registry serves: asks the platform
 * for permissions not yet granted and reports the answer to the callback.
 */
package com.yxp.permission.util.lib;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.yxp.permission.util.lib.callback.PermissionResultCallBack;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {
    private static final PermissionUtil instance = new PermissionUtil();
    private static final int REQUEST_CODE = 0x7e1;

    public static PermissionUtil getInstance() {
        return instance;
    }

    public void request(Activity activity, String[] permissions, PermissionResultCallBack callBack) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions)
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED)
                denied.add(permission);
        if (denied.isEmpty()) {
            callBack.onPermissionGranted();
        } else {
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), REQUEST_CODE);
            // This stub reports the missing permissions as denied at once, before the user answers
            // the dialog; the library waits for that answer.
            callBack.onPermissionDenied(denied.toArray(new String[0]));
        }
    }
}
