/*
 * Gets a single AMap location result for a caller, after checking that location services are on
 * and that location permissions are granted. The two static fields hold at most one pending
 * request. A new granted request stops the previous client and answers the previous listener with
 * null before storing its own. The wrapper listener set on the client stops the client, passes the
 * result to the stored listener and clears both fields, so a stored listener is called only once.
 * Callers get null when services are off, when permission is denied, or when a newer request
 * replaces theirs.
 */
package com.prinetor.hxlx.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.prinetor.hxlx.AppContext;
import com.prinetor.hxlx.view.CommonDialog;
import com.yxp.permission.util.lib.PermissionUtil;
import com.yxp.permission.util.lib.callback.PermissionResultCallBack;

public class GPSUtils {

    // 位置回调监听器
    public static AMapLocationListener mLocationListener;

    // 位置定位客户端
    public static AMapLocationClient mLocationClient;

    /**
     * context must be an Activity, since it is cast for the permission request. isForceGps true
     * selects device-sensor-only positioning and false selects high-accuracy mode; it is unboxed
     * there, so a null Boolean throws.
     */
    public static void location(final Context context
    , final Boolean isForceGps, final AMapLocationListener locationListener) {

        //判断定位是否开启
        if (!MapUtils.isGPSOPen(context)) {
            // The dialog offers a cancel button, which only dismisses it, and a settings button,
            // which dismisses it and opens the GPS settings.
            new CommonDialog.noIconBuilder(context)
                    .setMode(1)
                    .setLeftButtonClickListener(CommonDialog::dismiss)
                    .setLeftButtonText("取消")
                    .setRightButtonText("去设置")
                    .setRightButtonClickListener(commonDialog -> {
                        commonDialog.dismiss();
                        MapUtils.gotoSetGPS(context);
                    })
                    .setTitle("提示")
                    .setMessage("未开启位置定位服务，请先到设置中开启")
                    .create()
                    .setCancelable(false);
            // The caller is answered with null at once, without waiting for the user's choice in
            // the dialog.
            locationListener.onLocationChanged(null);
            return;
        }

        //获取定位权限
        //ACCESS_FINE_LOCATION 精确位置
        //ACCESS_COARSE_LOCATION 粗略位置
        PermissionUtil.getInstance().request((Activity) context
        , new String[]{Manifest.permission.ACCESS_FINE_LOCATION
        , Manifest.permission.ACCESS_COARSE_LOCATION}, new PermissionResultCallBack() {
            @Override
            public void onPermissionGranted() {
                //创建定位源 设置配置并发起定位
                AMapLocationClientOption mLocationOption = new AMapLocationClientOption();

                //定位场景：签到
                mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
                //是否返回最新的高精度定位结果
                mLocationOption.setOnceLocationLatest(true);
                //设置只定位一次
                mLocationOption.setOnceLocation(true);
                //设置网络请求超时时间
                mLocationOption.setHttpTimeOut(10000);
                //关闭定位缓存
                mLocationOption.setLocationCacheEnable(false);
                //设置返回地址信息
                mLocationOption.setNeedAddress(true);

                //设置定位模式
                //强制GPS时使用仅设备定位模式，否则使用高精度定位模式
                mLocationOption.setLocationMode(isForceGps ? AMapLocationClientOption.AMapLocationMode.Device_Sensors
                        : AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

                //销毁上次的定位客户端和回调
                if(mLocationClient != null) {
                    // A client still running from an earlier request is stopped and dropped, so
                    // only one client is kept.
                    mLocationClient.stopLocation();
                    mLocationClient = null;
                }
                if(mLocationListener != null) {
                    //mLocationListener 不为空，把这次的定位回调结果使用掉。
                    mLocationListener.onLocationChanged(null);
                    mLocationListener = null;
                }
                // The client is built on the application context, so it does not hold the Activity
                // passed in.
                mLocationClient = new AMapLocationClient(AppContext.getAppContext());
                mLocationListener = locationListener;
                //设置定位回调监听
                mLocationClient.setLocationListener(new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation location) {
                        //销毁定位客户端并回调结果
                        if(mLocationClient != null) {
                            mLocationClient.stopLocation();
                            mLocationClient = null;
                        }
                        if(mLocationListener != null) {
                            mLocationListener.onLocationChanged(location);
                            mLocationListener = null;
                        }
                    }
                });
                mLocationClient.startLocation();
            }
            @Override
            public void onPermissionDenied(String... permission) {
                //申请的权限被拒绝
                Toast.makeText(context, "权限被拒绝", Toast.LENGTH_SHORT).show();
                // A denial also cancels any earlier pending request, whose listener then gets
                // null.
                if(mLocationClient != null) {
                    mLocationClient.stopLocation();
                    mLocationClient = null;
                }
                if(mLocationListener != null) {
                    //mLocationListener 不为空，把这次的定位回调结果使用掉。
                    mLocationListener.onLocationChanged(null);
                    mLocationListener = null;
                }
                // This call's listener gets no location either, so it is not left waiting.
                locationListener.onLocationChanged(null);
            }

            @Override
            public void onPermissionGranted(String... permission) {
            }
            @Override
            public void onRationalShow(String... permission) {
            }
        });
    }
}
