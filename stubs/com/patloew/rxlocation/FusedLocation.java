// Stand-in for RxLocation's FusedLocation (its Google Play services host cannot run here): the
// GPS provider of Android's LocationManager, its updates delivered on the main looper.
package com.patloew.rxlocation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;

import io.reactivex.Maybe;
import io.reactivex.Observable;

@SuppressLint("MissingPermission")
public class FusedLocation {
    private final LocationManager mLocationManager;

    FusedLocation(Context context) {
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public Observable<Location> updates(LocationRequest locationRequest) {
        return Observable.create(emitter -> {
            LocationListener listener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    emitter.onNext(location);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                    locationRequest.getFastestInterval(), locationRequest.getSmallestDisplacement(),
                    listener, Looper.getMainLooper());
            emitter.setCancellable(() -> mLocationManager.removeUpdates(listener));
        });
    }

    /**
     * Completes empty when the provider has no last location.
     */
    public Maybe<Location> lastLocation() {
        return Maybe.fromCallable(() -> mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
    }
}
