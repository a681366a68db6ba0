package com.galtarel.calixtina.ui.home;

import android.view.View;

import com.galtarel.calixtina.data.model.Content;
import com.galtarel.calixtina.data.model.Itinerary;

public interface ContentClickListener {
    /**
     * The second argument is the item's link, which the detail screen opens.
     */
    void onClickPlace(Content.PostType type, String link);

    void onClickItinerary(Itinerary itinerary, View sharedElement);
}
