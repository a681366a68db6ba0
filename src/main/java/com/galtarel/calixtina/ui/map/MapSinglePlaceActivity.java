/*
 * Shows one place as a custom marker on a styled Google map. Callers build the launching intent
 * with getCallingIntent. onCreate reads the coordinates and name back and requests the map
 * asynchronously. When the map is ready, onMapReady centres the camera on the point, adds the
 * marker and registers this activity for marker clicks. Each click starts a bounce animation
 * through the shared Handler.
 */
package com.galtarel.calixtina.ui.map;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.galtarel.calixtina.R;
import com.galtarel.calixtina.util.AndroidUtils;
import com.galtarel.calixtina.util.Constants;

public class MapSinglePlaceActivity extends AppCompatActivity implements OnMapReadyCallback,
        GoogleMap.OnMarkerClickListener {


    private GoogleMap mGoogleMap;
    SupportMapFragment mMapFragment;

    private double mLat;
    private double mLng;
    private String mTitle;

    private Handler mHandler;
    private Runnable mAnimation;


    /**
     * The three Constants keys written here must match the keys onCreate reads.
     */
    public static Intent getCallingIntent(Context context, double latitude, double longitude, String name) {
        Intent intent = new Intent(context, MapSinglePlaceActivity.class);
        intent.putExtra(Constants.ARG_PLACE_LAT, latitude);
        intent.putExtra(Constants.ARG_PLACE_LNG, longitude);
        intent.putExtra(Constants.ARG_PLACE_NAME, name);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_map_places);
        ButterKnife.bind(this);

        // Created in onCreate, so it posts to the main thread's looper; it carries the marker
        // bounce runnables.
        mHandler = new Handler();

        // A missing extra falls back to -1, so an intent built without coordinates puts the camera
        // and marker at latitude -1, longitude -1.
        mLat = getIntent().getDoubleExtra(Constants.ARG_PLACE_LAT, -1);
        mLng = getIntent().getDoubleExtra(Constants.ARG_PLACE_LNG, -1);
        mTitle = getIntent().getStringExtra(Constants.ARG_PLACE_NAME);

        initMap();
    }

    private void initMap() {
        mMapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map_explore);
        // The map arrives later, in onMapReady; mGoogleMap stays null until then.
        mMapFragment.getMapAsync(this);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        final long duration = 1500;
        final long start = SystemClock.uptimeMillis();
        // Removing the previous runnable stops an earlier bounce from running alongside the new
        // one when the marker is clicked again.
        mHandler.removeCallbacks(mAnimation);
        mAnimation = new MapPlacesFragment.BounceAnimation(start, duration, marker, mHandler);
        mHandler.post(mAnimation);
        // Returning false keeps the map's default marker-click behaviour, such as showing the info
        // window with the title.
        return false;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;

        mGoogleMap.animateCamera(CameraUpdateFactory.zoomIn());
        mGoogleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.map_style));

        // This second camera animation targets the place itself at zoom level 11.
        mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mLat, mLng), 11));
        mGoogleMap.setOnMarkerClickListener(this);
        mGoogleMap.getUiSettings().setZoomControlsEnabled(true);

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent so that it can be drawn into a bitmap for the marker icon.
        View v = inflater.inflate(R.layout.maps_marker, null);

        // The title set here is the text the marker's info window shows.
        mGoogleMap.addMarker(
                new MarkerOptions()
                        .position(new LatLng(mLat, mLng))
                        .title(mTitle))
                .setIcon(BitmapDescriptorFactory.fromBitmap(AndroidUtils.createBitmapFromView(MapSinglePlaceActivity.this, v)));
    }
}
