/*
 * Stand-in for PermissionUtil's callback (com.yxp.permission), which no registry serves.
 */
package com.yxp.permission.util.lib.callback;

public interface PermissionResultCallBack {
    /** All asked permissions are granted. */
    void onPermissionGranted();

    /** Only these of the asked permissions are granted. */
    void onPermissionGranted(String... permissions);

    void onPermissionDenied(String... permissions);

    void onRationalShow(String... permissions);
}
