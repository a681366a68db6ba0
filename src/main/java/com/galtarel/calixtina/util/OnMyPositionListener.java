package com.galtarel.calixtina.util;

import com.google.android.gms.maps.model.LatLng;

/**
 * Gives the user's last known position to the lists that show distances.
 */
public interface OnMyPositionListener {

    LatLng getCurrentPosition();
}
