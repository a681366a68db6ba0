// Stand-in for android-maps-utils' MarkerManager (its Google Maps host cannot run here): groups a
// GoogleMap's markers in collections and hands info windows, marker clicks and info-window clicks
// to the collection that holds the marker.
package com.google.maps.android;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarkerManager implements GoogleMap.InfoWindowAdapter, GoogleMap.OnMarkerClickListener,
        GoogleMap.OnInfoWindowClickListener {
    private final GoogleMap mMap;
    private final Map<Marker, Collection> mCollections = new HashMap<>();

    public MarkerManager(GoogleMap map) {
        mMap = map;
    }

    public Collection newCollection() {
        return new Collection();
    }

    @Override
    public View getInfoWindow(Marker marker) {
        Collection collection = mCollections.get(marker);
        if (collection != null && collection.mInfoWindowAdapter != null) {
            return collection.mInfoWindowAdapter.getInfoWindow(marker);
        }
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        Collection collection = mCollections.get(marker);
        if (collection != null && collection.mInfoWindowAdapter != null) {
            return collection.mInfoWindowAdapter.getInfoContents(marker);
        }
        return null;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Collection collection = mCollections.get(marker);
        return collection != null && collection.mMarkerClickListener != null
                && collection.mMarkerClickListener.onMarkerClick(marker);
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        Collection collection = mCollections.get(marker);
        if (collection != null && collection.mInfoWindowClickListener != null) {
            collection.mInfoWindowClickListener.onInfoWindowClick(marker);
        }
    }

    public class Collection {
        private final List<Marker> mMarkers = new ArrayList<>();
        private GoogleMap.InfoWindowAdapter mInfoWindowAdapter;
        private GoogleMap.OnMarkerClickListener mMarkerClickListener;
        private GoogleMap.OnInfoWindowClickListener mInfoWindowClickListener;

        public Marker addMarker(MarkerOptions options) {
            Marker marker = mMap.addMarker(options);
            mMarkers.add(marker);
            mCollections.put(marker, this);
            return marker;
        }

        /**
         * Removes the marker from the map even when this collection does not hold it, and returns
         * nothing; android-maps-utils removes it, and returns true, only if the collection held
         * it.
         */
        public void remove(Marker marker) {
            mMarkers.remove(marker);
            mCollections.remove(marker);
            marker.remove();
        }

        /**
         * Gives a copy taken at the time of the call, where android-maps-utils gives an
         * unmodifiable live view of the collection's markers.
         */
        public java.util.Collection<Marker> getMarkers() {
            return new ArrayList<>(mMarkers);
        }

        public void setOnInfoWindowAdapter(GoogleMap.InfoWindowAdapter adapter) {
            mInfoWindowAdapter = adapter;
        }

        public void setOnMarkerClickListener(GoogleMap.OnMarkerClickListener listener) {
            mMarkerClickListener = listener;
        }

        public void setOnInfoWindowClickListener(GoogleMap.OnInfoWindowClickListener listener) {
            mInfoWindowClickListener = listener;
        }
    }
}
