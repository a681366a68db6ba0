/*
 * Fetches a page of places when created, picks one indoor map URL out of them and loads it into
 * the plan image. The subscription is kept in mDisposable so onDestroy can end it.
 */
package com.galtarel.calixtina.ui.indoor_map;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.galtarel.calixtina.R;
import com.galtarel.calixtina.app.CalixtinaApp;
import com.galtarel.calixtina.data.model.Place;
import com.galtarel.calixtina.data.model.dtos.PlaceDto;
import com.galtarel.calixtina.ui.base.BaseLocaleActivity;
import com.galtarel.calixtina.util.CommonSubscriber;
import com.galtarel.calixtina.util.RxUtil;
import com.squareup.picasso.Picasso;

import io.reactivex.disposables.Disposable;

/**
 * Shows the indoor plan: the map image of the first indoor place that has one. Until it loads, or
 * when no place has one, the placeholder stays.
 */
public class IndoorMapActivity extends BaseLocaleActivity {

    /**
     * Non-null from onCreate on, which onDestroy relies on without a check.
     */
    private Disposable mDisposable;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, IndoorMapActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_indoor_map);
        findViewById(R.id.view_close).setOnClickListener(view -> onBackPressed());

        // Page 1 with 100 places per page, as the map of places asks for them.
        mDisposable = CalixtinaApp.getAppComponent().getDataManager().fetchPlaces(1, 100)
                .map(placeDtos -> {
                    // Places are mapped and tested in list order, and the loop returns on the
                    // first match, so any later indoor places are ignored.
                    for (PlaceDto dto : placeDtos) {
                        Place place = Place.mapper(dto);
                        if (place.getPlaceType() == Place.PlaceType.INDOOR && place.getImageIndoorMap() != null) {
                            return place.getImageIndoorMap();
                        }
                    }
                    // An empty string marks "no map" because RxJava rejects a null from map, and
                    // onNext below skips empty URLs.
                    return "";
                })
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<String>() {
                    @Override
                    public void onNext(String imageUrl) {
                        // With no URL nothing is loaded, and the image view stays as the layout
                        // defines it.
                        if (!imageUrl.isEmpty()) {
                            Picasso.with(IndoorMapActivity.this).load(imageUrl)
                                    .placeholder(R.drawable.calixtina_placeholder)
                                    .into((ImageView) findViewById(R.id.image_indoor_plan));
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Stops the fetch or drops its pending result, so onNext never runs on a destroyed
        // activity.
        mDisposable.dispose();
        super.onDestroy();
    }
}
