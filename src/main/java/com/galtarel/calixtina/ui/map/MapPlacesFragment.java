/*
 * Shows places on a clustered map and lets the user filter them by category. The presenter's data
 * reaches onPlacesLoaded, which stores the list and asks for the map; onMapReady then builds the
 * ClusterManager, gives it the stored list and wires marker taps. A tapped place becomes
 * itemClicked, its MapModelInfoWindow opens and the camera shifts. onCategoriesLoaded turns on the
 * host's filter button, and filterByCategory sends each choice to the presenter, whose result
 * replaces the clustered items. The host activity is assumed to be MapActivity.
 */
package com.galtarel.calixtina.ui.map;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.galtarel.calixtina.R;
import com.galtarel.calixtina.data.Category;
import com.galtarel.calixtina.data.model.Place;
import com.galtarel.calixtina.ui.base.BaseFragment;
import com.galtarel.calixtina.ui.menufilter.MenuFilter;
import com.galtarel.calixtina.ui.places.single.PlaceActivity;
import com.galtarel.calixtina.util.AndroidUtils;
import com.galtarel.calixtina.util.Constants;
import com.galtarel.calixtina.util.PermissionUtil;

import java.util.HashMap;
import java.util.List;

public class MapPlacesFragment extends BaseFragment<MapPlacesPresenter> implements MapPlacesContract.View, OnMapReadyCallback, ClusterManager.OnClusterItemInfoWindowClickListener<Place> {
    SupportMapFragment mMapFragment;
    private GoogleMap mGoogleMap;
    private List<Place> placeList;
    private ClusterManager<Place> mClusterManager;
    private MenuFilter menuFilter;
    /**
     * Maps a rendered marker's id to its Place and is filled as cluster items are drawn.
     */
    HashMap<String, Place> hashMapPlaces = new HashMap<>();
    /**
     * The place whose marker was tapped last; moveCameraDown and the info window read it, and it
     * is null before the first tap.
     */
    Place itemClicked;

    public static MapPlacesFragment newInstance() {
        return new MapPlacesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        menuFilter = new MenuFilter(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The fragment shows the host's filter button, so it hides the button again when it
        // leaves.
        showFilterButton(false);
    }

    @Override
    protected void initEventAndData() {
        stateLoading();
        // The presenter answers through onCategoriesLoaded and onPlacesLoaded.
        mPresenter.getData();
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    private void initMap() {
        mMapFragment = (SupportMapFragment)
                getChildFragmentManager().findFragmentById(R.id.map_explore);
        // The map arrives later in onMapReady, so nothing before that callback can use mGoogleMap.
        mMapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        mGoogleMap.animateCamera(CameraUpdateFactory.zoomIn());
        mGoogleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(getContext(), R.raw.map_style));
        mClusterManager = new ClusterManager<>(getContext(), mGoogleMap);
        PlaceMarkerRenderer renderer = new PlaceMarkerRenderer(getContext(), mGoogleMap, mClusterManager);
        mClusterManager.setRenderer(renderer);
        // The cluster manager reclusters whenever the camera stops moving, for example after a
        // zoom.
        mGoogleMap.setOnCameraIdleListener(mClusterManager);
        mGoogleMap.getUiSettings().setZoomControlsEnabled(true);
        mGoogleMap.setOnInfoWindowClickListener(marker -> {
            if (hashMapPlaces.get(marker.getId()) != null) {
                Place place = hashMapPlaces.get(marker.getId());
                startActivity(PlaceActivity.getCallingIntent(getContext(), place.getLink()));
            }
        });

        showMyLocation();
        // onPlacesLoaded stored placeList before it called initMap, so the first clustering uses
        // the full list.
        loadClusterManager(placeList);

        // The marker manager hands out info windows per marker collection, so item markers get the
        // MapModelInfoWindow set two lines below.
        mGoogleMap.setInfoWindowAdapter(mClusterManager.getMarkerManager());
        mClusterManager.setOnClusterItemInfoWindowClickListener(this);
        mClusterManager.getMarkerCollection().setOnInfoWindowAdapter(new MapModelInfoWindow(this));
        mGoogleMap.setOnMarkerClickListener(mClusterManager);
        mClusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<Place>() {
            @Override
            public boolean onClusterItemClick(Place clickedPlace) {
                for (final Marker marker : mClusterManager.getMarkerCollection().getMarkers()) {
                    // Each marker whose coordinates exactly equal the tapped place's position gets
                    // its window opened and the camera shifted.
                    if (marker.getPosition().latitude == clickedPlace.getPosition().latitude && marker.getPosition().longitude == clickedPlace.getPosition().longitude) {
                        itemClicked = clickedPlace;
                        marker.showInfoWindow();
                        moveCameraDown();
                    }
                }
                // Returning true consumes the tap, so the map's default centering and window
                // opening do not also run.
                return true;
            }
        });

        mGoogleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                // The marker's snippet is passed to the place screen as its link.
                startActivity(PlaceActivity.getCallingIntent(getContext(), marker.getSnippet()));
            }
        });

        Handler handler = new Handler();
        // After one second, the camera animates to a fixed position at zoom 11, following the
        // zoom-in at the start.
        handler.postDelayed(new Runnable() {
            public void run() {
                mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(42.238179, -8.7223421), 11.0f));
            }
        }, 1000);
    }

    @Override
    public void onClusterItemInfoWindowClick(Place item) {

    }

    private class PlaceMarkerRenderer extends DefaultClusterRenderer<Place> {
        PlaceMarkerRenderer(Context context, GoogleMap map, ClusterManager<Place> markerManager) {
            super(context, map, markerManager);
        }

        @Override
        @SuppressLint("InflateParams")
        protected void onBeforeClusterItemRendered(Place item, MarkerOptions markerOptions) {
            // Every cluster item gets the same icon, made by inflating maps_marker and turning it
            // into a bitmap; only the title comes from the place.
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.maps_marker, null);
            markerOptions.title(item.getTitle());
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AndroidUtils.createBitmapFromView(getActivity(), view)));
        }

        @Override
        protected void onClusterItemRendered(Place clusterItem, Marker marker) {
            // Recording the id here lets info-window clicks find the Place for a marker.
            hashMapPlaces.put(marker.getId(), clusterItem);
            super.onClusterItemRendered(clusterItem, marker);
        }

        @Override
        protected int getColor(int clusterSize) {
            // Cluster circles use the red colour resource, or plain blue when the fragment has no
            // context.
            if (getContext() == null) return Color.BLUE;

            return ContextCompat.getColor(getContext(), R.color.red);

        }
    }

    @Override
    public void onCategoriesLoaded(List<Category> categoryList) {
        initToolbarFilter(categoryList);
    }

    @Override
    public void onPlacesLoaded(List<Place> placeList) {
        getView().findViewById(R.id.view_progress).setVisibility(View.GONE);

        this.placeList = placeList;
        stateMain();
        // The map is requested only after the places are stored, so that onMapReady can cluster
        // them.
        initMap();
    }

    @Override
    public void onCategoriesFiltered(List<Place> placeList) {
        // Each filter result is announced with its count and then replaces all items on the map.
        showToastNumberPlaces(placeList.size());
        loadClusterManager(placeList);
    }

    private void showToastNumberPlaces(int size) {
        // Example: 0 places shows the empty message, and 5 places shows "5 " followed by the
        // map_results string.
        if (size == 0)
            Toast.makeText(getContext(), getString(R.string.map_empty_results), Toast.LENGTH_SHORT).show();
        else
            Toast.makeText(getContext(), size + " " + getString(R.string.map_results), Toast.LENGTH_SHORT).show();
    }

    private void showMyLocation() {
        // The my-location button needs the location permission group to be granted;
        // setMyLocationEnabled also needs fine or coarse permission at the moment of the call.
        if (PermissionUtil.isGroupPermissionGranted(getActivity(), Constants.PERMISSIONS_LOCATION)) {
            mGoogleMap.getUiSettings().setMyLocationButtonEnabled(true);
            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                mGoogleMap.setMyLocationEnabled(true);
            }
        }
    }

    private void loadClusterManager(List<Place> placeList) {
        // Before the map is ready there is no cluster manager, so the call does nothing. The items
        // are cleared first, so a filter replaces the earlier set instead of adding to it, and
        // cluster() redraws the map.
        if (mClusterManager != null) {
            mClusterManager.clearItems();
            mClusterManager.addItems(placeList);
            mClusterManager.cluster();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_map_places;
    }

    public void filterByCategory(int id) {
        // The presenter's answer comes back through onCategoriesFiltered.
        mPresenter.filterByCategory(id);
        menuFilter.dismiss();
    }

    private void initToolbarFilter(List<Category> categories) {
        showFilterButton(true);
        ((MapActivity) mContext).setFilterButtonClickListener(view -> {
            menuFilter.setItems(categories);
            final RotateAnimation rotateAnim = new RotateAnimation(0.0f, 360.0f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            rotateAnim.setDuration(300);
            rotateAnim.setInterpolator(new LinearInterpolator());
            rotateAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    ((MapActivity) mContext).setFilterButtonIconClose(true);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            ((MapActivity) mContext).getImage().startAnimation(rotateAnim);
            menuFilter.showAsDropDown(((MapActivity) mContext).getImage());
            menuFilter.setOnDismissListener(() -> {
                ((MapActivity) mContext).setFilterButtonIconClose(false);
            });
        });
    }

    /**
     * Animates a marker settling with a bounce by lifting its anchor. run sets t to one minus the
     * bounce interpolation of elapsed/duration, with zero as the lower limit, and sets the
     * vertical anchor to 1 + 1.2 t. Example: at the start t is 1, so the anchor is 2.2 and the
     * marker sits 1.2 icon heights higher. Once the interpolation reaches 1, t is 0 and the anchor
     * is 1.0. Until then run posts itself again every 16 ms.
     */
    public static class BounceAnimation implements Runnable {
        private final long mStart, mDuration;
        private final Handler mHandler;
        private final Interpolator mInterpolator;
        private final Marker mMarker;

        public BounceAnimation(long start, long duration, Marker marker, Handler handler) {
            mStart = start;
            mDuration = duration;
            mMarker = marker;
            mHandler = handler;
            mInterpolator = new BounceInterpolator();
        }

        @Override
        public void run() {
            long elapsed = SystemClock.uptimeMillis() - mStart;
            float t = Math.max(1 - mInterpolator.getInterpolation((float) elapsed / mDuration), 0);
            mMarker.setAnchor(0.5f, 1.0f + 1.2f * t);
            if (t > 0.0) {
                mHandler.postDelayed(this, 16);
            }
        }
    }

    private void showFilterButton(boolean show) {
        ((MapActivity) mContext).showFilterButton(show);
    }

    /**
     * Moves the camera so the tapped marker sits away from the screen centre by the map_dx and
     * map_dy dimensions. The marker's screen point is shifted by (dx, dy) and turned back into a
     * map position, which becomes the camera target. Example: with dy at 200 px, the target is 200
     * px below the marker, so the marker ends up 200 px above the centre. Needs mGoogleMap and
     * itemClicked to be set.
     */
    public void moveCameraDown() {
        int dx = getResources().getDimensionPixelSize(R.dimen.map_dx);
        int dy = getResources().getDimensionPixelSize(R.dimen.map_dy);

        Projection projection = mGoogleMap.getProjection();
        Point itemPoint = projection.toScreenLocation(itemClicked.getPosition());
        itemPoint.offset(dx, dy);
        LatLng newCameraTarget = projection.fromScreenLocation(itemPoint);
        mGoogleMap.animateCamera(CameraUpdateFactory.newLatLng(newCameraTarget));
    }

    public Place getItemClicked() {
        return itemClicked;
    }
}
