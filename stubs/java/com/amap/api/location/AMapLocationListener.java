/*
 * Stand-in for the AMap location SDK (com.amap.api.location), whose fix does not come under
 * Robolectric: the called members, on the platform's LocationManager.
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
