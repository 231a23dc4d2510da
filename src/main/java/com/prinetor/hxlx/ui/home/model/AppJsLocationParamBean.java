/*
 * Holds the options for a location request as a serializable bean of nine fields. Every field is a
 * String, Integer or Boolean, and it is read and written only through its own getter and setter.
 * No defaults or checks are applied, so any option never set stays null.
 */
package com.prinetor.hxlx.ui.home.model;

import java.io.Serializable;

/**
 * Implementing Serializable lets Java serialization write an instance; every field's type (String,
 * Integer, Boolean) is itself serializable.
 */
public class AppJsLocationParamBean implements Serializable {

    /**
     * 定位用途
     */
    private String   locationPurpose;
    /**
     * 定位间隔
     */
    private Integer  interval;
    /**
     * 定位回调是否包含逆地理信息
     */
    private Boolean  isNeedAddress;
    /**
     * 定位模式
     */
    private String   locationMode;
    /**
     * 是否使用GPS优先模式
     */
    private Boolean  gpsFirst;
    /**
     * 定位请求超时时间
     */
    private Integer  httpTimeOut;
    /**
     * 是否使用缓存定位
     */
    private Boolean  locationCacheEnable;
    /**
     * 逆地址语言
     */
    private String   geoLanguage;
    /**
     * 是否允许模拟位置
     */
    private Boolean  mockEnable;

    public String getLocationPurpose() {
        return locationPurpose;
    }

    public void setLocationPurpose(String locationPurpose) {
        this.locationPurpose = locationPurpose;
    }

    /**
     * Interval and timeout are boxed Integers, so null means "not set"; unboxing a null into an
     * int throws NullPointerException.
     */
    public Integer getInterval() {
        return interval;
    }

    public void setInterval(Integer interval) {
        this.interval = interval;
    }

    /**
     * The getter and setter drop the "is" prefix, so bean tools that derive names from accessors
     * see a property called needAddress, not isNeedAddress.
     */
    public Boolean getNeedAddress() {
        return isNeedAddress;
    }

    public void setNeedAddress(Boolean needAddress) {
        isNeedAddress = needAddress;
    }

    public String getLocationMode() {
        return locationMode;
    }

    public void setLocationMode(String locationMode) {
        this.locationMode = locationMode;
    }

    /**
     * Boolean options are boxed too, so each has three states: true, false and unset (null).
     */
    public Boolean getGpsFirst() {
        return gpsFirst;
    }

    public void setGpsFirst(Boolean gpsFirst) {
        this.gpsFirst = gpsFirst;
    }

    public Integer getHttpTimeOut() {
        return httpTimeOut;
    }

    public void setHttpTimeOut(Integer httpTimeOut) {
        this.httpTimeOut = httpTimeOut;
    }

    public Boolean getLocationCacheEnable() {
        return locationCacheEnable;
    }

    public void setLocationCacheEnable(Boolean locationCacheEnable) {
        this.locationCacheEnable = locationCacheEnable;
    }

    public String getGeoLanguage() {
        return geoLanguage;
    }

    public void setGeoLanguage(String geoLanguage) {
        this.geoLanguage = geoLanguage;
    }

    public Boolean getMockEnable() {
        return mockEnable;
    }

    public void setMockEnable(Boolean mockEnable) {
        this.mockEnable = mockEnable;
    }
}
