/*
 * Contract for on-device storage of location, wizard state, saved places, itineraries, beacons,
 * coupons, token, viewed flags and awarded coupons, implemented over SharedPreferences by
 * ImplPreferencesHelper.
 */
package com.galtarel.calixtina.data.local.prefs;

import com.galtarel.calixtina.data.model.CouponAward;
import com.galtarel.calixtina.data.model.Itinerary;
import com.galtarel.calixtina.data.model.Place;
import com.galtarel.calixtina.util.SimpleLocation;

import java.util.List;

/**
 * This interface holds the necessary methods for local storing of data in the user device
 * It helps us storing the view preferences of the user and also his favorites
 */

public interface PreferencesHelper {

    void setLastLocation(double lat, double lng);


    /**
     * In ImplPreferencesHelper, returns (-1, -1) when no location was ever stored.
     */
    SimpleLocation.Point getLastLocation();


    boolean setShowWizard(boolean showWizard);


    boolean showWizard();


    void dontShowWizard();


    void addPlaceToMyRoutes(int idPlace);


    void overridePlacesToMyRoutes(List<Place> places);


    void removePlaceToMyRoutes(int idPlace);


    /**
     * Ids come back in stored order with non-numeric entries dropped.
     */
    List<Integer> getPlacesFromMyRoutes();


    void addItineraryToMyRoutes(int idItinerary);


    void overrideItinerariesToMyRoutes(List<Itinerary> itineraries);


    void removeItineraryToMyRoutes(int idItinerary);


    List<Integer> getItinerariesFromMyRoutes();


    boolean isPlaceAddedToMyRoutes(int idPlace);


    boolean isItineraryAddedToMyRoutes(int idItinerary);


    void setViewed(boolean viewed, int idPlace);


    void setViewedItinerary(boolean viewed, int idItinerary);


    boolean isViewed(int idPlace);


    boolean isViewedItinerary(int idItinerary);


    void addBeaconToMyBeacons(String idBeacon);


    void removeBeaconFromMyBeacons(String idBeacon);


    /**
     * Unlike the integer lists, string lists are not filtered, so an empty entry can appear.
     */
    List<String> getBeaconsFromMyBeacons();


    boolean isBeaconSaved(String idBeacon);


    void addCoupon(String slug);


    List<String> getCoupons();


    String getToken();


    void setToken(String token);


    void saveCouponAward(CouponAward couponAward);


    List<CouponAward> getCouponsAwarded();


    /**
     * In ImplPreferencesHelper, never null; an unknown slug gives an award with empty fields.
     */
    CouponAward getCouponFromSlug(String slug);
}
