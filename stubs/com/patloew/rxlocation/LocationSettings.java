// Stand-in for RxLocation's LocationSettings (its Google Play services host cannot run here):
// tells whether the device's location providers can serve the request. There is no resolution
// dialog to offer, so a request they cannot serve gives false.
package com.patloew.rxlocation;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.location.LocationRequest;

import io.reactivex.Single;

public class LocationSettings {
    private final LocationManager mLocationManager;

    LocationSettings(Context context) {
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * High accuracy needs GPS; lower priorities take GPS or the network provider.
     */
    public Single<Boolean> checkAndHandleResolution(LocationRequest locationRequest) {
        return Single.fromCallable(() -> {
            boolean gps = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (locationRequest.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY) {
                return gps;
            }
            return gps || mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        });
    }
}
