// Stand-in for the Google Maps SDK's UiSettings (play-services-maps, which cannot run here): the
// map's control and gesture switches.
package com.google.android.gms.maps;

/**
 * Setters here only store flags and affect nothing. Unlike the Maps SDK, where most switches start
 * enabled, all of them start false here.
 */
public final class UiSettings {
    private boolean mZoomControlsEnabled;
    private boolean mCompassEnabled;
    private boolean mRotateGesturesEnabled;
    private boolean mZoomGesturesEnabled;
    private boolean mScrollGesturesEnabled;
    private boolean mMapToolbarEnabled;
    private boolean mMyLocationButtonEnabled;

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
        mZoomControlsEnabled = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
        mCompassEnabled = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        mRotateGesturesEnabled = enabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        mZoomGesturesEnabled = enabled;
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        mScrollGesturesEnabled = enabled;
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mMapToolbarEnabled = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        mMyLocationButtonEnabled = enabled;
    }
}
