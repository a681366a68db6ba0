// Stand-in for android-maps-utils' ClusterItem (its Google Maps host cannot run here): an item
// that ClusterManager shows as a marker.
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

public interface ClusterItem {
    LatLng getPosition();

    String getTitle();

    String getSnippet();
}
