/*
 * Pairs the screen's callbacks with its presenter's operations. The presenter loads and saves the
 * places and itineraries lists, and the View offers a loaded-list callback and an empty callback
 * for each list.
 */
package com.galtarel.calixtina.ui.myroutes;

import com.galtarel.calixtina.data.model.Itinerary;
import com.galtarel.calixtina.data.model.Place;
import com.galtarel.calixtina.ui.base.BasePresenter;
import com.galtarel.calixtina.ui.base.BaseView;

import java.util.List;

public class MyRoutesContract {

    public interface View extends BaseView {
        void onMyPlacesLoaded(List<Place> places);
        void onMyItinerariesLoaded(List<Itinerary> itineraries);
        void onMyPlacesEmpty();
        void onMyItinerariesEmpty();
    }

    public interface Presenter extends BasePresenter<View> {
        void loadMyPlaces();
        void saveMyPlaces(List<Place> places);
        void saveMyItineraries(List<Itinerary> itineraries);
        void loadMyItineraries();
    }
}
