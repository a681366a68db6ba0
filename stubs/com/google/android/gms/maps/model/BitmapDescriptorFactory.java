// Stand-in for the Google Maps SDK's BitmapDescriptorFactory (play-services-maps, which cannot run
// here): wraps a bitmap as a marker icon, with no initialisation needed.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(image);
    }
}
