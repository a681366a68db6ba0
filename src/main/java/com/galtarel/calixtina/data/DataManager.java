/*
 * Gives the rest of the app one object that implements both PreferencesHelper and HttpHelper by
 * forwarding every call, unchanged, to one of two injected delegates. Local state (the wizard
 * flag, last location, saved places and itineraries, viewed marks, saved beacons, coupons, coupon
 * awards and the token) goes to the preferences delegate, while every Flowable-returning fetch,
 * login, token check and beacon registration goes to the HTTP delegate. The class keeps no state
 * of its own beyond those two references and adds no caching or mapping. The two sides never talk
 * to each other here: network calls that need the token take it as an argument, so a caller reads
 * it with getToken and stores a new one with setToken itself.
 */
package com.galtarel.calixtina.data;

import com.galtarel.calixtina.data.local.prefs.PreferencesHelper;
import com.galtarel.calixtina.data.model.CouponAward;
import com.galtarel.calixtina.data.model.Itinerary;
import com.galtarel.calixtina.data.model.Place;
import com.galtarel.calixtina.data.model.dtos.BeaconResponse;
import com.galtarel.calixtina.data.model.dtos.BeaconsDto;
import com.galtarel.calixtina.data.model.dtos.CategoryDto;
import com.galtarel.calixtina.data.model.dtos.CouponDto;
import com.galtarel.calixtina.data.model.dtos.EventsDto;
import com.galtarel.calixtina.data.model.dtos.ImageDto;
import com.galtarel.calixtina.data.model.dtos.IntroDto;
import com.galtarel.calixtina.data.model.dtos.ItineraryDto;
import com.galtarel.calixtina.data.model.dtos.PlaceDto;
import com.galtarel.calixtina.data.model.dtos.PostsDto;
import com.galtarel.calixtina.data.model.dtos.PromotionDto;
import com.galtarel.calixtina.data.model.dtos.RelationDto;
import com.galtarel.calixtina.data.model.dtos.TokenResponse;
import com.galtarel.calixtina.data.model.dtos.VideoIntroDto;
import com.galtarel.calixtina.data.model.dtos.WpUserDto;
import com.galtarel.calixtina.data.remote.HttpHelper;
import com.galtarel.calixtina.util.SimpleLocation;

import io.reactivex.Flowable;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * One instance per scoped component, so every injector shares the same two delegates; the factory
 * below builds a fresh object on each get, so single-instance behaviour depends on the component
 * applying this scope.
 */
@Singleton
public class DataManager implements PreferencesHelper, HttpHelper {

    /**
     * Assigned only in the constructor; every network method reads this field.
     */
    HttpHelper mHttpHelper;
    /**
     * Assigned only in the constructor; every preference method reads this field.
     */
    PreferencesHelper mPreferencesHelper;

    /**
     * No null check is made, so a null delegate is accepted here and only fails with a
     * NullPointerException on the first call forwarded to it.
     */
    @Inject
    public DataManager(HttpHelper httpHelper,
                       PreferencesHelper preferencesHelper) {
        mHttpHelper = httpHelper;
        mPreferencesHelper = preferencesHelper;
    }

    /**
     * Returns the argument it was given, not anything read back from storage, so
     * setShowWizard(false) returns false even if the delegate's write did nothing.
     */
    @Override
    public boolean setShowWizard(boolean showWizard) {
        mPreferencesHelper.setShowWizard(showWizard);
        return showWizard;
    }

    /**
     * Latitude and longitude are stored as two separate doubles but come back from getLastLocation
     * as one SimpleLocation.Point; what is returned before any location was set is up to the
     * delegate.
     */
    @Override
    public void setLastLocation(double lat, double lon) {
        mPreferencesHelper.setLastLocation(lat, lon);
    }

    @Override
    public SimpleLocation.Point getLastLocation() {
        return mPreferencesHelper.getLastLocation();
    }

    @Override
    public boolean showWizard() {
        return mPreferencesHelper.showWizard();
    }

    /**
     * Takes no argument, unlike setShowWizard, so callers use it when they only ever need to turn
     * the wizard off.
     */
    @Override
    public void dontShowWizard() {
        mPreferencesHelper.dontShowWizard();
    }

    /**
     * Places are kept by integer id; duplicate adds and removing an id that is absent are handled,
     * or not, by the delegate.
     */
    @Override
    public void addPlaceToMyRoutes(int placeId) {
        mPreferencesHelper.addPlaceToMyRoutes(placeId);
    }

    /**
     * Unlike add and remove, this takes full Place objects rather than ids, while
     * getPlacesFromMyRoutes hands back only Integer ids.
     */
    @Override
    public void overridePlacesToMyRoutes(List<Place> places) {
        mPreferencesHelper.overridePlacesToMyRoutes(places);
    }

    @Override
    public void removePlaceToMyRoutes(int placeId) {
        mPreferencesHelper.removePlaceToMyRoutes(placeId);
    }

    @Override
    public List<Integer> getPlacesFromMyRoutes() {
        return mPreferencesHelper.getPlacesFromMyRoutes();
    }

    @Override
    public void addItineraryToMyRoutes(int itineraryId) {
        mPreferencesHelper.addItineraryToMyRoutes(itineraryId);
    }

    /**
     * Same shape as the place methods: whole Itinerary objects in for a bulk override, single ids
     * for add and remove, ids out.
     */
    @Override
    public void overrideItinerariesToMyRoutes(List<Itinerary> itineraries) {
        mPreferencesHelper.overrideItinerariesToMyRoutes(itineraries);
    }

    @Override
    public void removeItineraryToMyRoutes(int itineraryId) {
        mPreferencesHelper.removeItineraryToMyRoutes(itineraryId);
    }

    @Override
    public List<Integer> getItinerariesFromMyRoutes() {
        return mPreferencesHelper.getItinerariesFromMyRoutes();
    }

    @Override
    public boolean isPlaceAddedToMyRoutes(int placeId) {
        return mPreferencesHelper.isPlaceAddedToMyRoutes(placeId);
    }

    @Override
    public boolean isItineraryAddedToMyRoutes(int itineraryId) {
        return mPreferencesHelper.isItineraryAddedToMyRoutes(itineraryId);
    }

    /**
     * The viewed marks for places and for itineraries are set through separate methods, so an id
     * means a place in one and an itinerary in the other.
     */
    @Override
    public void setViewed(boolean state, int placeId) {
        mPreferencesHelper.setViewed(state, placeId);
    }

    @Override
    public void setViewedItinerary(boolean state, int itineraryId) {
        mPreferencesHelper.setViewedItinerary(state, itineraryId);
    }

    @Override
    public boolean isViewed(int placeId) {
        return mPreferencesHelper.isViewed(placeId);
    }

    @Override
    public boolean isViewedItinerary(int itineraryId) {
        return mPreferencesHelper.isViewedItinerary(itineraryId);
    }

    /**
     * Saved beacons are keyed by slug string, not by the numeric id used by fetchBeaconById.
     */
    @Override
    public void addBeaconToMyBeacons(String beaconSlug) {
        mPreferencesHelper.addBeaconToMyBeacons(beaconSlug);
    }

    @Override
    public void removeBeaconFromMyBeacons(String beaconSlug) {
        mPreferencesHelper.removeBeaconFromMyBeacons(beaconSlug);
    }

    @Override
    public List<String> getBeaconsFromMyBeacons() {
        return mPreferencesHelper.getBeaconsFromMyBeacons();
    }

    @Override
    public boolean isBeaconSaved(String slug) {
        return mPreferencesHelper.isBeaconSaved(slug);
    }

    /**
     * Coupon slugs and coupon awards are stored through separate delegate methods, so adding a
     * slug here does not create a CouponAward.
     */
    @Override
    public void addCoupon(String slug) {
        mPreferencesHelper.addCoupon(slug);
    }

    @Override
    public List<String> getCoupons() {
        return mPreferencesHelper.getCoupons();
    }

    @Override
    public String getToken() {
        return mPreferencesHelper.getToken();
    }

    @Override
    public void setToken(String token) {
        mPreferencesHelper.setToken(token);
    }

    @Override
    public void saveCouponAward(CouponAward couponAward) {
        mPreferencesHelper.saveCouponAward(couponAward);
    }

    @Override
    public List<CouponAward> getCouponsAwarded() {
        return mPreferencesHelper.getCouponsAwarded();
    }

    /**
     * What comes back for a slug with no saved award is decided by the preferences delegate.
     */
    @Override
    public CouponAward getCouponFromSlug(String slug) {
        return mPreferencesHelper.getCouponFromSlug(slug);
    }

    /**
     * Only this list call takes a page size; the other paged calls pass just a page number.
     */
    @Override
    public Flowable<List<PlaceDto>> fetchPlaces(int page, int perPage) {
        return mHttpHelper.fetchPlaces(page, perPage);
    }

    @Override
    public Flowable<List<PlaceDto>> fetchPlacesByCategoryId(int categoryId, int page) {
        return mHttpHelper.fetchPlacesByCategoryId(categoryId, page);
    }

    /**
     * Both the id list and the fromCache flag pass straight through. Handling of an empty or null
     * list is up to the HTTP helper.
     */
    @Override
    public Flowable<List<PlaceDto>> fetchPlacesFromPlacesIds(List<Integer> ids, boolean fromCache) {
        return mHttpHelper.fetchPlacesFromPlacesIds(ids, fromCache);
    }

    /**
     * The fromCache flag is forwarded untouched, as with fetchPlacesFromPlacesIds and
     * fetchBeacons.
     */
    @Override
    public Flowable<List<ItineraryDto>> fetchItinerariesFromIds(List<Integer> ids, boolean fromCache) {
        return mHttpHelper.fetchItinerariesFromIds(ids, fromCache);
    }

    @Override
    public Flowable<List<ItineraryDto>> fetchItinerariesByCategoryId(int categoryId, int page) {
        return mHttpHelper.fetchItinerariesByCategoryId(categoryId, page);
    }

    /**
     * Slug lookups here, and for places, news, events, beacons and promotions, return a List type,
     * while the matching id lookups return a single DTO.
     */
    @Override
    public Flowable<List<ItineraryDto>> fetchItineraryBySlug(String slug) {
        return mHttpHelper.fetchItineraryBySlug(slug);
    }

    @Override
    public Flowable<ItineraryDto> fetchItineraryById(int id) {
        return mHttpHelper.fetchItineraryById(id);
    }

    @Override
    public Flowable<List<ItineraryDto>> fetchItineraries(int page) {
        return mHttpHelper.fetchItineraries(page);
    }

    /**
     * Both the itinerary id and the limit go straight through; the limit is not checked against
     * zero or negative values here.
     */
    @Override
    public Flowable<List<RelationDto>> fetchRelationFromCateogoryItineraryId(int itineraryId, int limit) {
        return mHttpHelper.fetchRelationFromCateogoryItineraryId(itineraryId, limit);
    }

    @Override
    public Flowable<List<PlaceDto>> fetchPlaceBySlug(String slug) {
        return mHttpHelper.fetchPlaceBySlug(slug);
    }

    @Override
    public Flowable<PlaceDto> fetchPlaceById(int id) {
        return mHttpHelper.fetchPlaceById(id);
    }

    @Override
    public Flowable<ImageDto> fetchImage(int id) {
        return mHttpHelper.fetchImage(id);
    }

    @Override
    public Flowable<List<ImageDto>> fetchImages(List<Integer> ids) {
        return mHttpHelper.fetchImages(ids);
    }

    @Override
    public Flowable<List<CategoryDto>> fetchCategoriesPlaces() {
        return mHttpHelper.fetchCategoriesPlaces();
    }

    @Override
    public Flowable<List<CategoryDto>> fetchCategoriesItineraries() {
        return mHttpHelper.fetchCategoriesItineraries();
    }

    @Override
    public Flowable<List<ItineraryDto>> fetchItinerariesSlider() {
        return mHttpHelper.fetchItinerariesSlider();
    }

    @Override
    public Flowable<PostsDto> fetchPostById(int id) {
        return mHttpHelper.fetchPostById(id);
    }

    @Override
    public Flowable<List<PostsDto>> fetchFeaturedNews() {
        return mHttpHelper.fetchFeaturedNews();
    }

    @Override
    public Flowable<List<PostsDto>> fetchNewsSlider() {
        return mHttpHelper.fetchNewsSlider();
    }

    @Override
    public Flowable<List<PromotionDto>> fetchPromotionSlider() {
        return mHttpHelper.fetchPromotionSlider();
    }

    @Override
    public Flowable<List<PromotionDto>> fetchFeaturedPromotions() {
        return mHttpHelper.fetchFeaturedPromotions();
    }

    @Override
    public Flowable<EventsDto> fetchEventById(int id) {
        return mHttpHelper.fetchEventById(id);
    }

    @Override
    public Flowable<List<EventsDto>> fetchEventSlider() {
        return mHttpHelper.fetchEventSlider();
    }

    @Override
    public Flowable<List<PlaceDto>> fetchPlacesSlider() {
        return mHttpHelper.fetchPlacesSlider();
    }

    @Override
    public Flowable<List<PlaceDto>> fetchFeaturedPlaces() {
        return mHttpHelper.fetchFeaturedPlaces();
    }

    @Override
    public Flowable<List<ItineraryDto>> fetchFeaturedItineraries() {
        return mHttpHelper.fetchFeaturedItineraries();
    }

    @Override
    public Flowable<List<CouponDto>> fetchCoupons() {
        return mHttpHelper.fetchCoupons();
    }

    @Override
    public Flowable<List<PostsDto>> fetchNews(int page) {
        return mHttpHelper.fetchNews(page);
    }

    @Override
    public Flowable<List<PostsDto>> fetchNewBySlug(String slug) {
        return mHttpHelper.fetchNewBySlug(slug);
    }

    @Override
    public Flowable<List<EventsDto>> fetchFutureEvents(int page) {
        return mHttpHelper.fetchFutureEvents(page);
    }

    @Override
    public Flowable<List<EventsDto>> fetchEventBySlug(String slug) {
        return mHttpHelper.fetchEventBySlug(slug);
    }

    @Override
    public Flowable<List<EventsDto>> fetchFeaturedEvents() {
        return mHttpHelper.fetchFeaturedEvents();
    }

    @Override
    public Flowable<List<EventsDto>> fetchPastEvents(int page) {
        return mHttpHelper.fetchPastEvents(page);
    }

    /**
     * Beacons are the only collection fetched without paging and with a cache flag.
     */
    @Override
    public Flowable<List<BeaconsDto>> fetchBeacons(boolean fromCache) {
        return mHttpHelper.fetchBeacons(fromCache);
    }

    @Override
    public Flowable<List<BeaconsDto>> fetchBeaconBySlug(String slug) {
        return mHttpHelper.fetchBeaconBySlug(slug);
    }

    @Override
    public Flowable<BeaconsDto> fetchBeaconById(int id) {
        return mHttpHelper.fetchBeaconById(id);
    }

    /**
     * The user name and password go to the HTTP delegate as given; nothing here stores the result,
     * so saving any token from the response is left to the caller.
     */
    @Override
    public Flowable<WpUserDto> logIn(String user, String password) {
        return mHttpHelper.logIn(user, password);
    }

    /**
     * Takes the token explicitly instead of reading it from preferences, so callers usually pass
     * getToken() in.
     */
    @Override
    public Flowable<TokenResponse> validateToken(String token) {
        return mHttpHelper.validateToken(token);
    }

    /**
     * The token and the beacon's major and minor numbers are forwarded together as given.
     */
    @Override
    public Flowable<BeaconResponse> registerBeacon(String token, int major, int minor) {
        return mHttpHelper.registerBeacon(token, major, minor);
    }

    @Override
    public Flowable<List<IntroDto>> fetchWizard() {
        return mHttpHelper.fetchWizard();
    }

    @Override
    public Flowable<PromotionDto> fetchPromotionById(int id) {
        return mHttpHelper.fetchPromotionById(id);
    }

    @Override
    public Flowable<List<PromotionDto>> fetchPromotionBySlug(String slug) {
        return mHttpHelper.fetchPromotionBySlug(slug);
    }

    @Override
    public Flowable<List<PromotionDto>> fetchPromotions() {
        return mHttpHelper.fetchPromotions();
    }

    @Override
    public Flowable<List<VideoIntroDto>> fetchVideoIntro() {
        return mHttpHelper.fetchVideoIntro();
    }



}
