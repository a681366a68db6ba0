/*
 * Supplies the content of the info window over a place marker: a reused view with the clicked
 * place's title and an image loaded with Picasso. The map draws info windows as a snapshot. When
 * the image arrives later, MarkerCallback asks the marker to show its window again. On that second
 * getInfoContents call the snippet still matches lastModel, so the already-filled view is returned
 * as it is. The place comes from the fragment's getItemClicked, which must be set before a window
 * opens.
 */
package com.galtarel.calixtina.ui.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.galtarel.calixtina.R;
import com.galtarel.calixtina.data.model.Place;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import timber.log.Timber;

public class MapModelInfoWindow implements GoogleMap.InfoWindowAdapter {
    /**
     * Inflated once and reused for every marker; its child views are refilled only when the place
     * changes.
     */
    private View myContentsView;
    MapPlacesFragment mapFragment;
    /**
     * The place last bound into the view; null until the first window opens.
     */
    Place lastModel = null;
    TextView mTextTitle;
    ImageView mImage;

    MapModelInfoWindow(MapPlacesFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Runs on every call, including the redraw after an image loads, and needs the fragment's
        // map and clicked item to be set.
        mapFragment.moveCameraDown();
        if (myContentsView == null) {
            myContentsView = mapFragment.getLayoutInflater().inflate(R.layout.view_map_item, null);
        }
        // Example: the first opening for place A binds A and starts a load. When the load calls
        // back here with A's marker, the snippets match and no new load starts.
        if (lastModel == null || !lastModel.getSnippet().equals(marker.getSnippet())) {
            lastModel = mapFragment.getItemClicked();
            mTextTitle = myContentsView.findViewById(R.id.text_title);
            mImage = myContentsView.findViewById(R.id.image);
            mTextTitle.setText(mapFragment.getItemClicked().getTitle());
            try {
                // A place with no featured image or no medium URL falls back to the placeholder
                // drawable, which still goes through MarkerCallback.
                if (mapFragment.getItemClicked().getFeaturedImage() != null && mapFragment.getItemClicked().getFeaturedImage().getUrlMedium() != null) {
                    Picasso.with(mapFragment.getContext())
                            .load(mapFragment.getItemClicked().getFeaturedImage().getUrlMedium())
                            .resize(200, 150)
                            .centerCrop()
                            .noFade()
                            .placeholder(R.drawable.calixtina_placeholder)
                            .into(mImage, new MarkerCallback(marker, mapFragment));
                } else {
                    Picasso.with(mapFragment.getContext()).load(R.drawable.calixtina_placeholder)
                            .resize(200, 150)
                            .centerCrop()
                            .noFade()
                            .into(mImage, new MarkerCallback(marker, mapFragment));
                }
            } catch (Exception e) {
                // A failed load request is only logged, and the window still shows the title.
                Timber.e(e);
            }

        }
        return myContentsView;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Returning null keeps the default window frame, and getInfoContents fills its inside.
        return null;
    }

    static class MarkerCallback implements Callback {
        Marker marker = null;
        MapPlacesFragment mapFragment = null;

        MarkerCallback(Marker marker, MapPlacesFragment mapFragment) {
            this.marker = marker;
            this.mapFragment = mapFragment;
        }

        @Override
        public void onSuccess() {
            // Redraws only if the window is still open, so a window the user has closed is not
            // reopened.
            if (marker != null && marker.isInfoWindowShown()) {
                try {
                    marker.showInfoWindow();
                } catch (Exception e) {
                    // If redrawing throws, the marker is removed from the map.
                    marker.remove();
                }
            }
        }

        @Override
        public void onError() {
        }
    }
}
