package com.prinetor.hxlx.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Lets the user pick a picture with the system picker and answers its Uri, or null on cancel.
 */
public class SysPictureUtil {
    public static final int REQUEST_CODE = 0x5e1;
    private static PictureLoadCallBack pending;

    public interface PictureLoadCallBack {
        void loadSuccess(Uri[] uri);
    }

    public static void choosePicture(Activity activity, PictureLoadCallBack callBack) {
        pending = callBack;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(Intent.createChooser(intent, "选择图片"), REQUEST_CODE);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || pending == null) return;
        PictureLoadCallBack callBack = pending;
        pending = null;
        boolean picked = resultCode == Activity.RESULT_OK && data != null && data.getData() != null;
        callBack.loadSuccess(picked ? new Uri[]{data.getData()} : null);
    }
}
