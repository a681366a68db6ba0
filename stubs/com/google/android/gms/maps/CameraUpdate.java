// Stand-in for the Google Maps SDK's CameraUpdate (play-services-maps, which cannot run here): a
// change of camera target and/or zoom, applied by GoogleMap to its current position.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    private final LatLng mTarget;
    private final Float mZoom;
    private final float mZoomBy;

    CameraUpdate(LatLng target, Float zoom, float zoomBy) {
        mTarget = target;
        mZoom = zoom;
        mZoomBy = zoomBy;
    }

    CameraPosition applyTo(CameraPosition current) {
        return new CameraPosition.Builder()
                .target(mTarget != null ? mTarget : current.target)
                .zoom(mZoom != null ? mZoom : current.zoom + mZoomBy)
                .build();
    }
}
