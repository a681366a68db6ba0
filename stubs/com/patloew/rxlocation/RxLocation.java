// Stand-in for the RxLocation library (its Google Play services location host cannot run here):
// the same entry points, built on Android's LocationManager and Geocoder.
package com.patloew.rxlocation;

import android.content.Context;

public class RxLocation {
    private final LocationSettings mSettings;
    private final FusedLocation mLocation;
    private final Geocoding mGeocoding;

    public RxLocation(Context context) {
        Context appContext = context.getApplicationContext();
        mSettings = new LocationSettings(appContext);
        mLocation = new FusedLocation(appContext);
        mGeocoding = new Geocoding(appContext);
    }

    public LocationSettings settings() {
        return mSettings;
    }

    public FusedLocation location() {
        return mLocation;
    }

    public Geocoding geocoding() {
        return mGeocoding;
    }
}
