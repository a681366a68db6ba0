/*
 * Shared constants. Intent-extra keys let sending and receiving screens agree on names. The file
 * also holds cache timings, animation lengths, a request code, cache paths built from the app's
 * cache directory, the location permission set, and the integer ids of drawer items and fragment
 * types. Everything is static, so the class is never instantiated. The path fields are computed
 * when the class is first loaded, which ties that moment to the application instance.
 */
package com.galtarel.calixtina.util;

import android.Manifest;

import com.galtarel.calixtina.app.CalixtinaApp;

import java.io.File;

public class Constants {

    /**
     * Each key's value equals its field name, with one exception below. A screen must read an
     * extra with the same constant that put it, or the value comes back missing.
     */
    public static final String ARG_URL = "ARG_URL";
    public static final String ARG_TREASURE_ID = "ARG_TREASURE_ID";
    public static final String ARG_TREASURE_TITLE = "ARG_TREASURE_TITLE";
    public static final String ARG_VIDEO_URL = "ARG_VIDEO_URL";
    public static final String ARG_AUTH_TOKEN = "ARG_AUTH_TOKEN";
    public static final String ARG_MUSIC_URL = "ARG_MUSIC_URL";
    public static final String ARG_MUSIC_DESCRIPTION = "ARG_MUSIC_DESCRIPTION";
    public static final String ARG_PLACES_LIST_CATEGORY_ID = "ARG_PLACES_LIST_CATEGORY_ID";
    public static final String ARG_COUPON = "ARG_COUPON";
    public static final String ARG_COUPON_TITLE = "ARG_COUPON_TITLE";
    public static final String ARG_COUPON_LINK = "ARG_COUPON_LINK";
    public static final String ARG_COUPON_CODE = "ARG_COUPON_CODE";
    public static final String ARG_COUPON_DATE = "ARG_COUPON_DATE";
    public static final String ARG_COUPON_DESC = "ARG_COUPON_DESC";
    public static final String ARG_COUPON_IS_RASCA = "ARG_COUPON_IS_RASCA";
    public static final String ARG_COUPON_SLUG = "ARG_COUPON_SLUG";
    public static final String ARG_PLACE_ID = "ARG_PLACE_ID";
    public static final String ARG_PLACE_LINK = "ARG_PLACE_LINK";
    public static final String ARG_PLACE_TITLE = "ARG_PLACE_TITLE";
    public static final String ARG_IMAGE_DESC = "ARG_IMAGE_DESC";
    public static final String ARG_IMAGE_URL = "ARG_IMAGE_URL";
    public static final String ARG_VIDEO_DESC = "ARG_VIDEO_DESC";
    public static final String ARG_VIDEO_TITLE = "ARG_VIDEO_TITLE";
    public static final String ARG_PLACE_LAT = "ARG_PLACE_LAT";
    public static final String ARG_PLACE_LNG = "ARG_PLACE_LNG";
    public static final String ARG_PLACE_NAME = "ARG_PLACE_NAME";
    public static final String ARG_IMAGE_MUSIC_URL = "ARG_IMAGE_MUSIC_URL";
    public static final String ARG_VIDEO_LANDSCAPE = "ARG_VIDEO_LANDSCAPE";
    public static final String ARG_ITINERARY = "ARG_ITINERARY";
    public static final String ARG_ITINERARY_ID   = "ARG_ITINERARY_ID";
    public static final String ARG_PLACES_LIST = "ARG_PLACES_LIST";
    /**
     * This key's string is "ARG_HOME_CONTENT_TYPE", not its field name, so it matches any code
     * that uses that literal.
     */
    public static final String ARG_CONTENT_LIST_CONTENT_TYPE = "ARG_HOME_CONTENT_TYPE";
    public static final String ARG_BEACON_ID = "ARG_BEACON_ID";

    public static final String ARG_PROMOTION_SLUG = "ARG_PROMOTION_SLUG";
    public static final String ARG_EVENT_SLUG = "ARG_EVENT_SLUG";
    public static final String ARG_NEWS_SLUG = "ARG_NEWS_SLUG";
    public static final String ARG_SURVEY = "ARG_SURVEY";
    public static final String ARG_ITINERARY_SLUG = "ARG_ITINERARY_SLUG";
    public static final String ARG_SCRATCH_TITLE = "ARG_SCRATCH_TITLE";
    public static final String ARG_SCRATCH_IMAGE = "ARG_SCRATCH_IMAGE";
    public static final String ARG_SCRATCH_GIFT = "ARG_SCRATCH_GIFT";
    public static final String ARG_SCRATCH_ID = "ARG_SCRATCH_ID";
    public static final String ARG_TREASURE_DESC = "ARG_TREASURE_DESC";
    public static final String ARG_WIZARD_TITLE = "ARG_WIZARD_TITLE";
    public static final String ARG_WIZARD_DESC = "ARG_WIZARD_DESC";
    public static final String ARG_WIZARD_IMAGE = "ARG_WIZARD_IMAGE";
    public static final String ARG_WIZARD_POSITION = "ARG_WIZARD_POSITION";

    public static final String ARG_WIZARD_ICON = "ARG_WIZARD_ICON";
    /**
     * 24 * 60 = 1440, the number of minutes in one day.
     */
    public static final int MINUTES = 24 * 60;
    public static final int CACHE_MINUTES_BEACONS = 1;

    /*
     * Animation durations
     **/
    public static final int ANIM_DURATION_MS = 1120;
    /**
     * 2320 ms, about twice the 1120 ms standard duration.
     */
    public static final int ANIM_DURATION_LONG_MS = 2320;
    /**
     * This is a request code. A result handler recognises a returning screen by this number, so it
     * must not equal another request code used by the same activity.
     */
    public static final int REQUEST_FROM_MY_ROUTES = 3322;


    /**
     * This line runs during class initialisation. The first touch of any Constants field calls
     * CalixtinaApp.getInstance(), so the class must not be loaded before that instance exists. The
     * result is "<cacheDir>/data".
     */
    public static final String PATH_DATA = CalixtinaApp.getInstance().getCacheDir().getAbsolutePath() + File.separator + "data";
    /**
     * This appends "/NetCache" with a literal slash instead of File.separator. On Android both are
     * "/".
     */
    public static final String PATH_CACHE = PATH_DATA + "/NetCache";

    /**
     * Unlike the other constants, this array is not final, so callers share one mutable instance.
     */
    public static String[] PERMISSIONS_LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

/*  Drawer Menu Items  */
    public static final int DRAWER_ITEM_ITINERARY_SHOW_ALL                  = -1;
    /**
     * The ids are 1 to 18, then 20, 21, 22 and 61, plus -1 declared above. Nothing takes 19. They
     * are not declared in numeric order: INFO (21) comes before NOTIFICATIONS (20).
     */
    public static final int DRAWER_ITEM_LIST_ALL_PLACES                      = 1;
    public static final int DRAWER_ITEM_MAP_ALL_PLACES                       = 2;
    public static final int DRAWER_ITEM_ITINERARY                            = 3;
    public static final int DRAWER_ITEM_CONTACT                              = 4;
    public static final int DRAWER_ITEM_OPINION                              = 5;
    public static final int DRAWER_ITEM_COUPONS                              = 6;
    public static final int DRAWER_ITEM_ABOUT                                = 7;
    public static final int DRAWER_ITEM_NEWS                                 = 8;
    public static final int DRAWER_ITEM_EVENTS                               = 9;
    public static final int DRAWER_ITEM_MY_ROUTES                            = 10;
    public static final int DRAWER_ITEM_BLUETOOTH                            = 11;
    public static final int DRAWER_BLUEWALK                                  = 12;
    public static final int DRAWER_ITEM_BLUETOOTH_LIVE                       = 13;
    public static final int DRAWER_ITEM_MY_NOTIFICATIONS                     = 14;
    public static final int DRAWER_ITEM_BLUETOOTH_LIVE_AUTO_FIRE             = 15;

    public static final int DRAWER_ITEM_QR                                   = 16;
    public static final int DRAWER_ITEM_MY_COUPONS                           = 17;
    public static final int DRAWER_ITEM_PROMOTIONS                           = 18;
    public static final int DRAWER_ITEM_INFO                                 = 21;
    public static final int DRAWER_ITEM_NOTIFICATIONS                        = 20;
    public static final int DRAWER_ITEM_FEATURED_PLACES                      = 22;
    /**
     * 61 sits far from the other ids. It does not collide with any drawer id here.
     */
    public static final int DRAWER_ITEM_COUPONS_SHOW_ALL                     = 61;


    /**
     * These equal DRAWER_ITEM_LIST_ALL_PLACES (1) and DRAWER_ITEM_MAP_ALL_PLACES (2) but are
     * separate constants.
     */
    public static final int FRAGMENT_TYPE_LIST_ALL                           = 1;
    public static final int FRAGMENT_TYPE_MAP                                = 2;

}
