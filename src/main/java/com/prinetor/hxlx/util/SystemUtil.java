package com.prinetor.hxlx.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;

public class SystemUtil {

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /** Whether the storage volume at this path is mounted. */
    public static boolean checkSDCardMount(Context context, String path) {
        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        String state = ReflectUtil.invoke("getVolumeState", storageManager, String.class, new Class<?>[]{String.class}, new Object[]{path});
        return Environment.MEDIA_MOUNTED.equals(state);
    }
}
