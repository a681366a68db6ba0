/*
 * Pairs the main screen's view callbacks with the presenter's load requests. The presenter fetches
 * categories, itineraries and featured places and pushes each list back through the matching View
 * method. The View also receives location, address, permission and login callbacks.
 */
package com.galtarel.calixtina.ui.main;

import android.location.Address;
import android.location.Location;

import com.galtarel.calixtina.data.Category;
import com.galtarel.calixtina.data.model.Itinerary;
import com.galtarel.calixtina.data.model.Place;
import com.galtarel.calixtina.ui.base.BaseView;

import java.util.List;

public interface MainContract {

  interface View extends BaseView {

    void onCategoriesLoaded(List<Category> categories);

    void onItinerariesLoaded(List<Itinerary> itineraries);

    void onFeaturedPlacesLoaded(List<Place> places);

    void onAddressUpdate(Address address);

    void onLocationUpdate(Location location);

    void onLocationSettingsUnsuccessful();

    /**
     * These three callbacks are exclusive outcomes of one location permission request.
     */
    void onPermissionLocationGranted();

    void onPermissionLocationNeverAsk();

    void onPermissionLocationDenied();

    void onUserLogged(boolean isLogged);

  }

  interface Presenter {

    void getCategoriesPlaces();

    void getItineraries();

    void getFeaturedPlaces();
  }
}
