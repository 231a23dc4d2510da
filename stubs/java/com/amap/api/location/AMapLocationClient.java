/*
 * Stand-in for the AMap location SDK (com.amap.api.location), whose fix does not come under
 * Robolectric: one fix from the platform's LocationManager, GPS first, then the network.
 */
package com.amap.api.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

public class AMapLocationClient {
    private final LocationManager manager;
    private AMapLocationListener listener;
    private final LocationListener update = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Stops after the first fix whatever the options; the SDK keeps locating at its
            // interval unless told to locate once.
            stopLocation();
            if (listener != null) listener.onLocationChanged(new AMapLocation(location));
        }
    };

    public AMapLocationClient(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    @SuppressLint("MissingPermission")
    public void startLocation() {
        String provider = manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        manager.requestLocationUpdates(provider, 0, 0, update, Looper.getMainLooper());
    }

    public void stopLocation() {
        manager.removeUpdates(update);
    }
}
