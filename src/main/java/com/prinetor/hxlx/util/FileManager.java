/*
 * Chooses a storage volume and keeps a data folder under it for later use. initialize tries the
 * first volume path and falls back to the second, then creates the folder there. getDefaultDir
 * returns that folder, or null when initialize has not run or found no usable volume. Volume paths
 * come from StorageManager's getVolumePaths through ReflectUtil, and a path is used only if
 * SystemUtil.checkSDCardMount accepts it.
 */
package com.prinetor.hxlx.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.text.TextUtils;

import java.io.File;

public class FileManager {

    private static FileManager mInstance;
    private File mDefaultDataDir = null;

    public static FileManager getInstance()
    {
        if (mInstance == null)
            mInstance = new FileManager();
        return mInstance;
    }

    private FileManager()
    {
    }

    public void initialize(Context context, String folder)
    {
        String rootDir = getInternalSdcardPath(context);
        if(TextUtils.isEmpty(rootDir)) {
            rootDir = getExternalSdcardPath(context);
        }

        if (!TextUtils.isEmpty(rootDir))
        {
            // For folder "data" and root /storage/emulated/0 this gives /storage/emulated/0/data.
            mDefaultDataDir = new File(rootDir + "/" + folder);
        }

        // isParentDirAvailable itself calls mkdirs when the folder is missing, so a true result
        // means the folder already exists.
        if (isParentDirAvailable())
        {
            if (!mDefaultDataDir.exists())
            {
                mDefaultDataDir.mkdirs();
            }
        }
    }

    private boolean isParentDirAvailable()
    {
        // False when no folder was chosen, when a missing folder cannot be created, or when the
        // path exists but is not a directory.
        return !(mDefaultDataDir == null || ((!mDefaultDataDir.exists()) && (!mDefaultDataDir.mkdirs())) || (!mDefaultDataDir.isDirectory()));
    }

    public static String getInternalSdcardPath(Context context)
    {
        String rootDir = null;
        if (SystemUtil.getSdkVersion() >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        {
            StorageManager mStorageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
            String[] paths = ReflectUtil.<String[]> invoke("getVolumePaths", mStorageManager, String[].class, null, null);
            // A null array or one with no entries leaves rootDir null, and initialize then falls
            // back to the second volume.
            if (paths != null && paths.length >= 1)
            {
                // 内置
                String p = paths[0];
                if(SystemUtil.checkSDCardMount(context, p)) {
                    rootDir = paths[0];
                }
            }
        }
        else
        {
            // Before Ice Cream Sandwich both lookups return the same primary storage root.
            rootDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return rootDir;
    }

    public static String getExternalSdcardPath(Context context)
    {
        String rootDir = null;
        if (SystemUtil.getSdkVersion() >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        {
            StorageManager mStorageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
            String[] paths = ReflectUtil.<String[]> invoke("getVolumePaths", mStorageManager, String[].class, null, null);
            // Needs at least two volumes; with only one, this lookup returns null.
            if (paths != null && paths.length >= 2)
            {
                // 外置
                String p = paths[1];
                if(SystemUtil.checkSDCardMount(context, p)) {
                    rootDir = paths[1];
                }
            }
        }
        else
        {
            rootDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return rootDir;
    }

    public File getDefaultDir()
    {
        return this.mDefaultDataDir;
    }

}
