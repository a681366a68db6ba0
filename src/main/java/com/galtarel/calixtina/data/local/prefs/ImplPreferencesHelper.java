/*
 * Persists user state in one private SharedPreferences file: the last location, a wizard flag,
 * saved place and itinerary ids, beacon ids, coupon slugs, a token, per-id viewed flags and
 * awarded coupons. Each list is kept as one comma-joined string under a single key, so every add,
 * remove, lookup and read re-splits that string with String.split(","), which keeps a leading
 * empty entry but drops trailing ones. Awarded coupons pair such a slug list with per-slug keys,
 * written by saveCouponAward and read back by getCouponFromSlug. Every write goes through apply(),
 * which updates memory at once and disk in the background.
 */
package com.galtarel.calixtina.data.local.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.galtarel.calixtina.app.CalixtinaApp;
import com.galtarel.calixtina.data.model.CouponAward;
import com.galtarel.calixtina.data.model.Itinerary;
import com.galtarel.calixtina.data.model.Place;
import com.galtarel.calixtina.util.SimpleLocation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * This class holds the implementation of the PreferencesHelper interface
 * It allows to store persistent data on the user device
 */

public class ImplPreferencesHelper implements PreferencesHelper {

    /**
     * Name of the preferences file opened in the constructor; every key below lives in it.
     */
    public final static String PREF_FILE_NAME = "calixtina_preferences";

    /**
     * Coordinates are stored as the long bit pattern of each double, since SharedPreferences has
     * no double type.
     */
    public final static String PREF_KEY_LAST_LOCATION_LAT = "PREF_KEY_LAST_LOCATION_LAT";
    public final static String PREF_KEY_LAST_LOCATION_LNG = "PREF_KEY_LAST_LOCATION_LNG";

    private final static String SHOW_WIZARD = "SHOW_WIZARD";

    /**
     * Comma-joined place ids; see addPlaceToMyRoutes and overridePlacesToMyRoutes for the exact
     * string layouts.
     */
    private final static String MY_ROUTES_PLACES = "MY_ROUTES_PLACES";
    /**
     * Prefix for per-place keys: the id is appended, so place 12 uses the key "PLACE_VIEWED12".
     */
    private final static String PLACE_VIEWED = "PLACE_VIEWED";

    private final static String ITINERARY_VIEWED = "ITINERARY_VIEWED";

    private final static String MY_ROUTES_ITINERARIES = "MY_ROUTES_ITINERARIES";

    private final static String MY_BEACONS = "MY_BEACONS";
    private final static String MY_COUPONS = "MY_COUPONS";
    private final static String MY_COUPONS_AWARDED = "MY_COUPONS_AWARDED";

    private final static String TOKEN = "TOKEN";

    /**
     * Key prefixes for awarded coupon fields; the coupon slug is appended to each to form the
     * actual key.
     */
    private final static String MY_COUPON_AWARD_NAME = "MY_COUPON_AWARD_NAME";
    private final static String MY_COUPON_AWARD_DESC = "MY_COUPON_AWARD_DESC";
    private final static String MY_COUPON_AWARD_CODE = "MY_COUPON_AWARD_CODE";
    private final static String MY_COUPON_AWARD_DATE = "MY_COUPON_AWARD_DATE";
    private final static String MY_COUPON_AWARD_SLUG = "MY_COUPON_AWARD_SLUG";
    private static final String MY_COUPON_AWARD = "MY_COUPON_AWARD";


    /**
     * One handle shared by all methods; reads see earlier apply() writes immediately.
     */
    private final SharedPreferences mPrefs;

    @Inject
    public ImplPreferencesHelper() {
        // Opens the file through the application singleton, so CalixtinaApp must exist before this
        // helper is constructed; MODE_PRIVATE limits access to this app.
        mPrefs = CalixtinaApp.getInstance().getSharedPreferences(PREF_FILE_NAME,
                Context.MODE_PRIVATE);
    }


    @Override
    public void setLastLocation(double lat, double lng) {
        // Each coordinate is written in its own edit, so a reader between the two apply() calls
        // can see the new latitude with the old longitude.
        mPrefs.edit().putLong(PREF_KEY_LAST_LOCATION_LAT, Double.doubleToRawLongBits(lat)).apply();
        mPrefs.edit().putLong(PREF_KEY_LAST_LOCATION_LNG, Double.doubleToRawLongBits(lng)).apply();
    }


    @Override
    public SimpleLocation.Point getLastLocation() {
        // When nothing was saved both fallbacks decode to -1.0, so a fresh install returns the
        // point (-1, -1); callers must treat that as no location.
        double lat = Double.longBitsToDouble(
                mPrefs.getLong(PREF_KEY_LAST_LOCATION_LAT, Double.doubleToLongBits(-1)));
        double lng = Double.longBitsToDouble(
                mPrefs.getLong(PREF_KEY_LAST_LOCATION_LNG, Double.doubleToLongBits(-1)));
        return new SimpleLocation.Point(lat, lng);
    }


    @Override
    public boolean setShowWizard(boolean showWizard) {
        return false;
    }


    @Override
    public boolean showWizard() {
        // Defaults to true, so the wizard shows until dontShowWizard stores false.
        return mPrefs.getBoolean(SHOW_WIZARD, true);
    }


    @Override
    public void dontShowWizard() {
        mPrefs.edit().putBoolean(SHOW_WIZARD, false).apply();
    }


    @Override
    public void addPlaceToMyRoutes(int idPlace) {
        // After adds the stored form is like ",5,7": each add prepends a comma, so the first split
        // entry is empty.
        String routes = mPrefs.getString(MY_ROUTES_PLACES, "");
        String[] idsSplitted = routes.split(",");
        boolean isInArray = false;
        for (String id : idsSplitted) {
            // Compares against the decimal text of the id, so 5 matches only a whole "5" entry,
            // never "15".
            if (id.equals("" + idPlace)) {
                isInArray = true;
            }
        }
        // Only a new id changes storage: adding 7 to ",5,7" leaves it as is, adding 9 gives
        // ",5,7,9".
        if (!isInArray) {
            routes = mPrefs.getString(MY_ROUTES_PLACES, "");
            routes += "," + idPlace;
            mPrefs.edit().putString(MY_ROUTES_PLACES, routes).apply();
        }
    }


    @Override
    public void overridePlacesToMyRoutes(List<Place> places) {
        // Replaces the whole list with the form "5,7,", whose trailing comma split later drops; an
        // empty list stores "".
        String routes = "";
        for (Place place : places) {
            routes+= place.getId() + ",";
        }
        mPrefs.edit().putString(MY_ROUTES_PLACES, routes).apply();
    }


    @Override
    public void removePlaceToMyRoutes(int idPlace) {
        // Rebuilds the list with each kept entry followed by a comma, so ",5,7" minus 5 becomes
        // ",7," with the leading empty entry carried over; removing an absent id rewrites the same
        // entries.
        String routes = mPrefs.getString(MY_ROUTES_PLACES, "");
        String[] idsSplitted = routes.split(",");
        StringBuilder newPlaces = new StringBuilder();
        for (String id : idsSplitted) {
            if (!id.equals("" + idPlace)) {
                newPlaces.append(id).append(",");
            }
        }
        mPrefs.edit().putString(MY_ROUTES_PLACES, newPlaces.toString()).apply();
    }


    @Override
    public List<Integer> getPlacesFromMyRoutes() {
        String routes = mPrefs.getString(MY_ROUTES_PLACES, "");
        // An empty stored string splits into one empty entry, so this length is always at least 1.
        String[] idsSplitted = routes.split(",");
        List<Integer> newPlaces = new ArrayList<>();
        if(idsSplitted.length > 0) {
            for (String id : idsSplitted) {
                // Entries that are not integers, such as the empty leading one, throw and are
                // skipped, so ",5,7" yields [5, 7] and an empty store yields [].
                try {
                    newPlaces.add(Integer.parseInt(id));
                } catch (Exception e) {

                }
            }
        }
        return newPlaces;
    }


    @Override
    public void addItineraryToMyRoutes(int idItinerary) {
        // Same layout, duplicate check and edge cases as the place list, under its own key.
        String routes = mPrefs.getString(MY_ROUTES_ITINERARIES, "");
        String[] idsSplitted = routes.split(",");
        boolean isInArray = false;
        for (String id : idsSplitted) {
            if (id.equals("" + idItinerary)) {
                isInArray = true;
            }
        }
        if (!isInArray) {
            routes = mPrefs.getString(MY_ROUTES_ITINERARIES, "");
            routes += "," + idItinerary;
            mPrefs.edit().putString(MY_ROUTES_ITINERARIES, routes).apply();
        }
    }


    @Override
    public void overrideItinerariesToMyRoutes(List<Itinerary> itineraries) {
        String routes = "";
        for (Itinerary itinerary : itineraries) {
            routes+= itinerary.getId() + ",";
        }
        mPrefs.edit().putString(MY_ROUTES_ITINERARIES, routes).apply();
    }


    @Override
    public void removeItineraryToMyRoutes(int idItinerary) {
        String routes = mPrefs.getString(MY_ROUTES_ITINERARIES, "");
        String[] idsSplitted = routes.split(",");
        StringBuilder newItineraries = new StringBuilder();
        for (String id : idsSplitted) {
            if (!id.equals("" + idItinerary)) {
                newItineraries.append(id).append(",");
            }
        }
        mPrefs.edit().putString(MY_ROUTES_ITINERARIES, newItineraries.toString()).apply();
    }


    @Override
    public List<Integer> getItinerariesFromMyRoutes() {
        String routes = mPrefs.getString(MY_ROUTES_ITINERARIES, "");
        String[] idsSplitted = routes.split(",");
        List<Integer> itineraries = new ArrayList<>();
        if(idsSplitted.length > 0) {
            for (String id : idsSplitted) {
                try {
                    itineraries.add(Integer.parseInt(id));
                } catch (Exception e) {

                }
            }
        }
        return itineraries;
    }


    @Override
    public boolean isPlaceAddedToMyRoutes(int idPlace) {
        // Matches whole entries only; the empty leading entry never equals a decimal id.
        String routes = mPrefs.getString(MY_ROUTES_PLACES, "");
        String[] idsSplitted = routes.split(",");
        for (String id : idsSplitted) {
            if (id.equals("" + idPlace)) {
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean isItineraryAddedToMyRoutes(int idItinerary) {
        String routes = mPrefs.getString(MY_ROUTES_ITINERARIES, "");
        String[] idsSplitted = routes.split(",");
        for (String id : idsSplitted) {
            if (id.equals("" + idItinerary)) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void setViewed(boolean viewed, int idPlace) {
        // One boolean per id; isViewed reads it back with false as the default for ids never set.
        mPrefs.edit().putBoolean(PLACE_VIEWED + idPlace, viewed).apply();
    }


    @Override
    public void setViewedItinerary(boolean viewed, int idItinerary) {
        mPrefs.edit().putBoolean(ITINERARY_VIEWED + idItinerary, viewed).apply();
    }


    @Override
    public boolean isViewed(int idPlace) {
        return mPrefs.getBoolean(PLACE_VIEWED + idPlace, false);
    }


    @Override
    public boolean isViewedItinerary(int idItinerary) {
        return mPrefs.getBoolean(ITINERARY_VIEWED + idItinerary, false);
    }


    @Override
    public void addBeaconToMyBeacons(String idBeacon) {
        // Beacon ids follow the same comma list as places, so an id must not itself contain a
        // comma or it reads back as two entries.
        String beacons = mPrefs.getString(MY_BEACONS, "");
        String[] idsSplitted = beacons.split(",");
        boolean isInArray = false;
        for (String id : idsSplitted) {
            if (id.equals("" + idBeacon)) {
                isInArray = true;
            }
        }
        if (!isInArray) {
            beacons = mPrefs.getString(MY_BEACONS, "");
            beacons += "," + idBeacon;
            mPrefs.edit().putString(MY_BEACONS, beacons).apply();
        }
    }


    @Override
    public void removeBeaconFromMyBeacons(String idBeacon) {
        String beacons = mPrefs.getString(MY_BEACONS, "");
        String[] idsSplitted = beacons.split(",");
        StringBuilder newBeacons = new StringBuilder();
        for (String id : idsSplitted) {
            if (!id.equals("" + idBeacon)) {
                newBeacons.append(id).append(",");
            }
        }
        mPrefs.edit().putString(MY_BEACONS, newBeacons.toString()).apply();
    }


    @Override
    public List<String> getBeaconsFromMyBeacons() {
        String beacons = mPrefs.getString(MY_BEACONS, "");
        String[] idsSplitted = beacons.split(",");
        // Returns every split entry unfiltered, so a list built by adds starts with an empty
        // string and an empty store gives [""]; copying into an ArrayList makes the result
        // resizable.
        return new ArrayList<>(Arrays.asList(idsSplitted));
    }


    @Override
    public boolean isBeaconSaved(String idBeacon) {
        String beacons = mPrefs.getString(MY_BEACONS, "");
        String[] idsSplitted = beacons.split(",");
        for (String id : idsSplitted) {
            if (id.equals(idBeacon)) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void addCoupon(String slug) {
        // Coupon slugs use the same comma-joined format and duplicate check as beacons.
        String coupons = mPrefs.getString(MY_COUPONS, "");
        String[] idsSplitted = coupons.split(",");
        boolean isInArray = false;
        for (String id : idsSplitted) {
            if (id.equals("" + slug)) {
                isInArray = true;
            }
        }
        if (!isInArray) {
            coupons = mPrefs.getString(MY_COUPONS, "");
            coupons += "," + slug;
            mPrefs.edit().putString(MY_COUPONS, coupons).apply();
        }
    }


    @Override
    public List<String> getCoupons() {
        String coupons = mPrefs.getString(MY_COUPONS, "");
        String[] idsSplitted = coupons.split(",");
        // Like getBeaconsFromMyBeacons, entries come back unfiltered, including the leading empty
        // one.
        return new ArrayList<String>(Arrays.asList(idsSplitted));
    }


    @Override
    public String getToken() {
        // Returns an empty string when no token has been set.
        return mPrefs.getString(TOKEN, "");
    }


    @Override
    public void setToken(String token) {
        mPrefs.edit().putString(TOKEN, token).apply();
    }


    @Override
    public void saveCouponAward(CouponAward couponAward) {
        // The duplicate check is by slug only, so saving an award whose slug is already listed
        // leaves its stored fields unchanged.
        String couponsAwarded = mPrefs.getString(MY_COUPONS_AWARDED, "");
        String[] idsSplitted = couponsAwarded.split(",");
        boolean isInArray = false;
        for (String id : idsSplitted) {
            if (id.equals("" + couponAward.getSlug())) {
                isInArray = true;
            }
        }
        if (!isInArray) {
            couponsAwarded = mPrefs.getString(MY_COUPONS_AWARDED, "");
            couponsAwarded += "," + couponAward.getSlug();
            mPrefs.edit().putString(MY_COUPONS_AWARDED, couponsAwarded).apply();
            // Each field goes under its prefix plus the slug, the same keys getCouponFromSlug
            // reads, and is applied in its own edit after the slug list is updated.
            mPrefs.edit().putString(MY_COUPON_AWARD_NAME + couponAward.getSlug(), couponAward.getTitle()).apply();
            mPrefs.edit().putString(MY_COUPON_AWARD_DESC + couponAward.getSlug(), couponAward.getDescription()).apply();
            mPrefs.edit().putString(MY_COUPON_AWARD_CODE + couponAward.getSlug(), couponAward.getCode()).apply();
            mPrefs.edit().putString(MY_COUPON_AWARD_DATE + couponAward.getSlug(), couponAward.getExpiresAt()).apply();
        }
    }


    /**
     * Builds one award per non-empty split entry, in list order, each read back through
     * getCouponFromSlug. The stored list starts with a comma, so its first entry is empty.
     */
    @Override
    public List<CouponAward> getCouponsAwarded() {
        String couponsAwarded = mPrefs.getString(MY_COUPONS_AWARDED, "");
        String[] idsSplitted = couponsAwarded.split(",");
        List<CouponAward> awards = new ArrayList<CouponAward>();
        for (String id : idsSplitted) {
            if (!id.isEmpty()) {
                awards.add(getCouponFromSlug(id));
            }
        }
        return awards;
    }


    @Override
    public CouponAward getCouponFromSlug(String slug) {
        // Builds a fresh award from the per-slug keys; an unknown slug yields an award with that
        // slug and empty-string fields, never null.
        CouponAward couponAward = new CouponAward();
        couponAward.setTitle(mPrefs.getString(MY_COUPON_AWARD_NAME + slug, ""));
        couponAward.setDescription(mPrefs.getString(MY_COUPON_AWARD_DESC + slug, ""));
        couponAward.setCode(mPrefs.getString(MY_COUPON_AWARD_CODE + slug, ""));
        couponAward.setExpiresAt(mPrefs.getString(MY_COUPON_AWARD_DATE + slug, ""));
        couponAward.setSlug(slug);
        return couponAward;
    }

}
