/*
 * Asks the launcher to pin a home-screen shortcut that opens a function through EmptyWebActivity,
 * and checks whether such a shortcut exists. addShortcut first loads the icon with Glide, then the
 * three-argument overload builds the shortcut and its callback broadcast. hasShortcut looks up
 * shortcuts by ID through ShortcutManager on API 25 and later. Below that it looks them up by
 * title through the launcher's favorites content provider. getAuthority finds that provider by
 * scanning installed providers, falling back to a stock launcher name.
 */
package com.prinetor.hxlx.util;

import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.prinetor.hxlx.R;
import com.prinetor.hxlx.model.FunctionBean;
import com.prinetor.hxlx.ui.home.EmptyWebActivity;
import com.prinetor.hxlx.view.CommonDialog;

import java.util.List;

/**
 * 快捷方式管理工具
 */
public class ShortcutUtil {


    /**
     * 加载应用图标后，通过ShortcutManagerCompat请求创建桌面快捷方式
     */

    public static void addShortcut(Context context, FunctionBean bean) {
        // Glide loads the icon asynchronously. The pin request happens in the callback, so this
        // method returns before any shortcut is requested.
        // The icon is loaded as a bitmap whatever its kind (an animation gives its first frame).
        Glide.with(context).asBitmap().load(bean.getAppLogo()).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                addShortcut(context, bean,resource);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                // When the icon cannot be loaded, the shortcut is still requested, without an icon.
                addShortcut(context, bean,null);
            }
        });
    }

    /**
     * Does nothing at all, not even the dialog, when the launcher cannot pin shortcuts. Otherwise
     * the whole function bean travels in the intent as JSON. The shortcut ID is its app number,
     * which hasShortcut later compares against.
     */
    public static void addShortcut(Context context, FunctionBean bean, Bitmap bitmap) {
        final boolean isSupportPinnedShortcut = ShortcutManagerCompat.isRequestPinShortcutSupported(context);
        if (isSupportPinnedShortcut) {
            Intent shortcutInfoIntent = new Intent(context, EmptyWebActivity.class);
            shortcutInfoIntent.setAction(Intent.ACTION_VIEW);
            shortcutInfoIntent.putExtra(EmptyWebActivity.MINI_APP_BEAN, GsonUtil.toJson(bean));
            shortcutInfoIntent.putExtra("key2", "value2");
            // The flag is true only when the status is exactly the string "1". Null or any other
            // value gives false.
            shortcutInfoIntent.putExtra(EmptyWebActivity.OPENJSSDK, "1".equals(bean.getJssdkStatus()));
            ShortcutInfoCompat.Builder builder = new ShortcutInfoCompat.Builder(context, bean.getAppNo())
                    .setShortLabel(bean.getAppName())
                    .setIntent(shortcutInfoIntent);
            if(null!=bitmap){
                IconCompat iconCompat = IconCompat.createWithBitmap(bitmap);
                builder.setIcon(iconCompat);
            }
            // The launcher sends this broadcast to MyReceiver once the shortcut is pinned. Request
            // code 0 with FLAG_UPDATE_CURRENT means every call reuses the same pending intent.
            Intent shortcutCallbackIntent = new Intent(context, EmptyWebActivity.MyReceiver.class);
            PendingIntent shortcutCallbackPendingIntent = PendingIntent.getBroadcast(context, 0, shortcutCallbackIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            ShortcutManagerCompat.requestPinShortcut(context, builder.build(), shortcutCallbackPendingIntent.getIntentSender());
            // The dialog is built right after the request, without waiting for the callback. So
            // its title only says an attempt was made, and the message points to the permission
            // setting in case it failed.
            new CommonDialog.noIconBuilder(context)
                    .setMode(0)
                    .setSingleButtonText("好的")
                    .setButtonClickListener(new CommonDialog.OnDialogClickListener() {
                        @Override
                        public void onClick(CommonDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .setTitle("已尝试添加到桌面")
                    .setMessage("若添加失败，请前往系统设置，为" + context.getResources().getString(R.string.app_name) + "打开\"创建桌面快捷方式\"的权限")
                    .create();

        }
    }


    public static boolean hasShortcut(Context context, String id, String name) {
        boolean result = false;
        // N_MR1 is API 25, where ShortcutManager appears. From there the check matches on id and
        // ignores name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
            // Only shortcuts pinned by this app are returned, so a match means this app pinned one
            // with that ID.
            List<ShortcutInfo> pinnedShortcuts = shortcutManager.getPinnedShortcuts();
            for (int i = 0; i < pinnedShortcuts.size(); i++) {
                String atom = pinnedShortcuts.get(i).getId();
                if (atom.equals(id)) {
                    result = true;
                    break;
                }
            }
        } else {
            // Below API 25 there are no shortcut IDs to query, so the visible title is matched
            // instead.
            result = isShortCutExist(context, name);
        }
        return result;
    }

    /**
     * 判断应用的快捷入口是否存在
     *
     * @param title 快捷键的名称，用于判断应用的快捷入口是否存在
     */
    public static boolean isShortCutExist(Context context, String title) {
        boolean result = false;
        // A null context or an empty title answers false without touching the provider.
        if (null == context || TextUtils.isEmpty(title)) {
            return result;
        }

        String authority = getAuthority(context);

        ContentResolver resolver = context.getContentResolver();
        if (!TextUtils.isEmpty(authority)) {
            // Any failure, such as lacking permission to read the launcher's provider, is
            // swallowed and leaves the result false.
            try {
                // Any row whose title equals the given one counts as a match, even one created by
                // another app.
                Cursor cursor = resolver.query(Uri.parse(authority), new String[]{"title", "iconResource"}, "title=?", new String[]{title}, null);
                if (cursor != null && cursor.getCount() > 0) {
                    result = true;
                }
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            } catch (Exception e) {
            }
        }
        return result;
    }

    public static String getAuthority(Context context) {
        String authority = ShortcutUtil.getAuthorityFromPermissionDefault(context);
        // The second try uses a permission named after the current launcher's package. For
        // example, package com.example.home gives com.example.home.permission.READ_SETTINGS. With
        // no default launcher set, the package part is empty and the string starts with
        // ".permission".
        if (authority == null || authority.trim().equals("")) {
            authority = ShortcutUtil.getThirdAuthorityFromPermission(context, getCurrentLauncherPackageName(context) + ".permission.READ_SETTINGS");
        }
        // With no provider found, a stock launcher authority is chosen by SDK level: below API 8,
        // from 8 up to 18, or 19 and above.
        if (TextUtils.isEmpty(authority)) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
                authority = "com.android.launcher.settings";
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                authority = "com.android.launcher2.settings";
            } else {
                authority = "com.android.launcher3.settings";
            }
        }
        return "content://" + authority + "/favorites?notify=true";
    }

    public static String getAuthorityFromPermissionDefault(Context context) {
        return getThirdAuthorityFromPermission(context, "com.android.launcher.permission.READ_SETTINGS");
    }

    /**
     * 根据permission查找桌面程序settings provider的authority
     */
    public static String getThirdAuthorityFromPermission(Context context, String permission) {
        // An empty permission returns "" at once, which getAuthority treats the same as no match.
        if (TextUtils.isEmpty(permission)) {
            return "";
        }
        try {
            // Returns the first provider, in package-list order, whose read or write permission
            // equals the given one and whose authority contains ".launcher.settings". Errors are
            // printed and yield "".
            List<PackageInfo> packInfos = context.getPackageManager().getInstalledPackages(PackageManager.GET_PROVIDERS);
            if (packInfos == null) {
                return "";
            }
            for (PackageInfo info : packInfos) {
                ProviderInfo[] providers = info.providers;
                if (providers != null) {
                    for (ProviderInfo provider : providers) {
                        if (permission.equals(provider.readPermission) || permission.equals(provider.writePermission)) {
                            if (!TextUtils.isEmpty(provider.authority) && provider.authority.contains(".launcher.settings")) {
                                return provider.authority;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取当前默认的launcher包名
     */
    public static String getCurrentLauncherPackageName(Context context) {
        // 通过Intent获取默认Launcher
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, 0);
        // When the home intent does not resolve, "" is returned, the same as the chooser case
        // below.
        if (resolveInfo != null && resolveInfo.activityInfo != null) {
            if (resolveInfo.activityInfo.packageName.equals("android")) {
                // 有多个桌面程序存在，且未指定默认项时
                return "";
            } else {
                return resolveInfo.activityInfo.packageName;
            }
        }
        return "";
    }

}
