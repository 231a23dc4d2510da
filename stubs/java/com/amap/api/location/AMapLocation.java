/*
 * Stand-in for the AMap location SDK (com.amap.api.location): a fix of the platform's
 * LocationManager.
 */
package com.amap.api.location;

import android.location.Location;

import org.json.JSONException;
import org.json.JSONObject;

public class AMapLocation extends Location {

    public AMapLocation(Location location) {
        super(location);
    }

    /** The fix as JSON (the type selects the fields in the SDK; here all are given). */
    public JSONObject toJson(int type) {
        JSONObject json = new JSONObject();
        try {
            json.put("provider", getProvider());
            json.put("latitude", getLatitude());
            json.put("longitude", getLongitude());
            json.put("accuracy", getAccuracy());
            json.put("time", getTime());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
