package com.galtarel.calixtina.ui.itineraries.single;

import com.galtarel.calixtina.data.model.Content;
import com.galtarel.calixtina.data.model.Itinerary;
import com.galtarel.calixtina.ui.base.BasePresenter;
import com.galtarel.calixtina.ui.base.BaseView;

import java.util.List;

/**
 * This specifies the contract between the view and the presenter.
 */
public interface ItineraryContract {

    interface View extends BaseView {
        void showItinerary(Itinerary itinerary);
        void onPlacesLoaded(List<Content> places);
        void onErrorLoadingItinerary();
    }

    /**
     * getData is overloaded like the place screen: the String form takes a link that is reduced to
     * a slug, and the int form takes a numeric id.
     */
    interface Presenter extends BasePresenter<View> {
        void getData(String link);
        void getData(int id);
        void getPlaces(int itineraryId);
    }
}
