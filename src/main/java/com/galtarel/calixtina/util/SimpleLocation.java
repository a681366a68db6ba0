package com.galtarel.calixtina.util;

import android.location.Address;

/**
 * Location values kept by the app.
 */
public class SimpleLocation {

    /**
     * A latitude/longitude pair in degrees.
     */
    public static class Point {

        public double latitude;
        public double longitude;

        public Point(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    /**
     * The address lines joined by ", ", e.g. "Praza do Obradoiro, Santiago de Compostela".
     */
    public static String getAddressText(Address address) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            if (i > 0) {
                text.append(", ");
            }
            text.append(address.getAddressLine(i));
        }
        return text.toString();
    }
}
