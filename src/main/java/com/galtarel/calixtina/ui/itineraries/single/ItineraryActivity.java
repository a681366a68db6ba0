/*
 * Reads either a link or an id from its intent and loads an ItineraryTabFragment built from it
 * into the itinerary container.
 */
package com.galtarel.calixtina.ui.itineraries.single;

import android.content.Context;
import android.content.Intent;

import com.galtarel.calixtina.R;
import com.galtarel.calixtina.ui.base.SimpleActivity;

/**
 * Hosts ItineraryTabFragment, which loads the itinerary by link or by id.
 */
public class ItineraryActivity extends SimpleActivity {

    /**
     * Each getCallingIntent sets only one of these two extras.
     */
    private static final String ARG_ITINERARY_LINK = "ARG_ITINERARY_LINK";
    private static final String ARG_ITINERARY_ID = "ARG_ITINERARY_ID";

    /**
     * A null link is stored as a null extra, which initEventAndData reads as absent, so it falls
     * back to the id path.
     */
    public static Intent getCallingIntent(Context context, String itineraryLink) {
        Intent intent = new Intent(context, ItineraryActivity.class);
        intent.putExtra(ARG_ITINERARY_LINK, itineraryLink);
        return intent;
    }

    public static Intent getCallingIntent(Context context, int itineraryId) {
        Intent intent = new Intent(context, ItineraryActivity.class);
        intent.putExtra(ARG_ITINERARY_ID, itineraryId);
        return intent;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_itinerary;
    }

    @Override
    protected void initEventAndData() {
        String link = getIntent().getStringExtra(ARG_ITINERARY_LINK);
        // The link wins when present; when the id extra is also missing, the fragment gets -1.
        loadRootFragment(R.id.container_itinerary, link != null
                ? ItineraryTabFragment.newInstance(link)
                : ItineraryTabFragment.newInstance(getIntent().getIntExtra(ARG_ITINERARY_ID, -1)));
    }
}
