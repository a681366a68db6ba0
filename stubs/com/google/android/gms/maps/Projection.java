// Stand-in for the Google Maps SDK's Projection (play-services-maps, which cannot run here):
// converts between LatLng and screen pixels with the Web Mercator projection, for the camera and
// view size at the time GoogleMap.getProjection was called (256 dp world at zoom 0).
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class Projection {
    private static final double WORLD_SIZE = 256;

    private final double mScale;
    private final double mCenterX;
    private final double mCenterY;
    private final int mWidth;
    private final int mHeight;

    Projection(CameraPosition camera, int width, int height, float density) {
        mScale = Math.pow(2, camera.zoom) * density;
        mCenterX = worldX(camera.target.longitude);
        mCenterY = worldY(camera.target.latitude);
        mWidth = width;
        mHeight = height;
    }

    public Point toScreenLocation(LatLng location) {
        return new Point(
                (int) Math.round((worldX(location.longitude) - mCenterX) * mScale + mWidth / 2.0),
                (int) Math.round((worldY(location.latitude) - mCenterY) * mScale + mHeight / 2.0));
    }

    public LatLng fromScreenLocation(Point point) {
        double x = (point.x - mWidth / 2.0) / mScale + mCenterX;
        double y = (point.y - mHeight / 2.0) / mScale + mCenterY;
        double longitude = (x / WORLD_SIZE - 0.5) * 360;
        double latitude = Math.toDegrees(2 * Math.atan(Math.exp((0.5 - y / WORLD_SIZE) * 2 * Math.PI)) - Math.PI / 2);
        return new LatLng(latitude, longitude);
    }

    private static double worldX(double longitude) {
        return WORLD_SIZE * (0.5 + longitude / 360);
    }

    private static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return WORLD_SIZE * (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI));
    }
}
