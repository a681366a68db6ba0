// Stand-in for the Google Maps SDK's OnMapReadyCallback (play-services-maps, which cannot run
// here): receives the map from getMapAsync.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
