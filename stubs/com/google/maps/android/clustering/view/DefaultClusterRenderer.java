// Stand-in for android-maps-utils' DefaultClusterRenderer (its Google Maps host cannot run here):
// shows each item as its own marker in the ClusterManager's marker collection, through the
// onBeforeClusterItemRendered / onClusterItemRendered hooks; items that stay keep their marker,
// items that left lose it.
package com.google.maps.android.clustering.view;

import android.content.Context;
import android.graphics.Color;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.MarkerManager;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class DefaultClusterRenderer<T extends ClusterItem> {
    private final MarkerManager.Collection mMarkers;
    private final Map<T, Marker> mItemMarkers = new HashMap<>();
    private final Map<Marker, T> mMarkerItems = new HashMap<>();

    public DefaultClusterRenderer(Context context, GoogleMap map, ClusterManager<T> clusterManager) {
        mMarkers = clusterManager.getMarkerCollection();
    }

    /**
     * Called by ClusterManager.cluster with its current items.
     */
    public void render(Collection<T> items) {
        Set<T> wanted = new HashSet<>(items);
        for (T item : new ArrayList<>(mItemMarkers.keySet())) {
            if (!wanted.contains(item)) {
                Marker marker = mItemMarkers.remove(item);
                mMarkerItems.remove(marker);
                mMarkers.remove(marker);
            }
        }
        for (T item : items) {
            if (!mItemMarkers.containsKey(item)) {
                MarkerOptions markerOptions = new MarkerOptions()
                        .position(item.getPosition())
                        .title(item.getTitle())
                        .snippet(item.getSnippet());
                onBeforeClusterItemRendered(item, markerOptions);
                Marker marker = mMarkers.addMarker(markerOptions);
                mItemMarkers.put(item, marker);
                mMarkerItems.put(marker, item);
                onClusterItemRendered(item, marker);
            }
        }
    }

    public T getClusterItem(Marker marker) {
        return mMarkerItems.get(marker);
    }

    protected void onBeforeClusterItemRendered(T item, MarkerOptions markerOptions) {
    }

    protected void onClusterItemRendered(T clusterItem, Marker marker) {
    }

    /**
     * The colour of a cluster marker of that size; this stand-in draws no cluster markers, so it
     * is only there for subclasses to override.
     */
    protected int getColor(int clusterSize) {
        return Color.BLUE;
    }
}
