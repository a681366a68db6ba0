// Stand-in for RxLocation's Geocoding (its Google Play services host cannot run here): Android's
// Geocoder, first address for a location.
package com.patloew.rxlocation;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import java.util.List;

import io.reactivex.Maybe;

public class Geocoding {
    private final Context mContext;

    Geocoding(Context context) {
        mContext = context;
    }

    /**
     * Completes empty when the Geocoder finds no address.
     */
    public Maybe<Address> fromLocation(Location location) {
        return Maybe.fromCallable(() -> {
            List<Address> addresses = new Geocoder(mContext)
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            return addresses != null && !addresses.isEmpty() ? addresses.get(0) : null;
        });
    }
}
