// Stand-in for android-maps-utils' ClusterManager (its Google Maps host cannot run here): keeps
// the items and, on cluster() and whenever the camera stops, has its renderer show each item as a
// marker of its marker collection (no grouping into cluster markers). Marker clicks and
// info-window clicks that reach it through the map go to the item listeners.
package com.google.maps.android.clustering;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.MarkerManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ClusterManager<T extends ClusterItem> implements GoogleMap.OnCameraIdleListener,
        GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener {
    private final MarkerManager mMarkerManager;
    private final MarkerManager.Collection mMarkers;
    private final List<T> mItems = new ArrayList<>();
    private DefaultClusterRenderer<T> mRenderer;
    private OnClusterItemClickListener<T> mOnClusterItemClickListener;
    private OnClusterItemInfoWindowClickListener<T> mOnClusterItemInfoWindowClickListener;

    public ClusterManager(Context context, GoogleMap map) {
        mMarkerManager = new MarkerManager(map);
        mMarkers = mMarkerManager.newCollection();
        mRenderer = new DefaultClusterRenderer<>(context, map, this);
        mMarkers.setOnMarkerClickListener(marker -> {
            T item = mRenderer.getClusterItem(marker);
            return item != null && mOnClusterItemClickListener != null
                    && mOnClusterItemClickListener.onClusterItemClick(item);
        });
        mMarkers.setOnInfoWindowClickListener(marker -> {
            T item = mRenderer.getClusterItem(marker);
            if (item != null && mOnClusterItemInfoWindowClickListener != null) {
                mOnClusterItemInfoWindowClickListener.onClusterItemInfoWindowClick(item);
            }
        });
    }

    /**
     * Only swaps the reference, so the old renderer's markers stay on the map; android-maps-utils
     * also detaches the old renderer, attaches the new one and calls cluster().
     */
    public void setRenderer(DefaultClusterRenderer<T> renderer) {
        mRenderer = renderer;
    }

    public MarkerManager getMarkerManager() {
        return mMarkerManager;
    }

    public MarkerManager.Collection getMarkerCollection() {
        return mMarkers;
    }

    public void addItems(Collection<T> items) {
        mItems.addAll(items);
    }

    public void clearItems() {
        mItems.clear();
    }

    /**
     * Renders at once on the calling thread, where android-maps-utils clusters in a background
     * task and renders afterwards.
     */
    public void cluster() {
        mRenderer.render(mItems);
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        mOnClusterItemClickListener = listener;
    }

    public void setOnClusterItemInfoWindowClickListener(OnClusterItemInfoWindowClickListener<T> listener) {
        mOnClusterItemInfoWindowClickListener = listener;
    }

    @Override
    public void onCameraIdle() {
        cluster();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return mMarkerManager.onMarkerClick(marker);
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        mMarkerManager.onInfoWindowClick(marker);
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    public interface OnClusterItemInfoWindowClickListener<T extends ClusterItem> {
        void onClusterItemInfoWindowClick(T item);
    }
}
