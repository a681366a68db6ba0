/*
 * Implements HttpHelper by building requests on CalixtinaService and, for most reads, wrapping
 * each request Flowable in an RxCache provider method from CacheProviders, keyed by a DynamicKey
 * string. Every request and every cache key includes a language path chosen by getLangPath from
 * the "lang" shared preference, so each language gets its own cache entries. Methods that take a
 * list of ids join them with generateUrlFrom and reuse that string in both the query and the key.
 * Login, token validation and beacon registration go straight to the service against absolute
 * endpoints built from the configured host, with no caching.
 */
package com.galtarel.calixtina.data.remote;

import android.content.SharedPreferences;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.galtarel.calixtina.AppConfig;
import com.galtarel.calixtina.data.local.CacheProviders;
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
import com.galtarel.calixtina.data.remote.apis.CalixtinaService;

import io.reactivex.Flowable;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictDynamicKey;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class RetrofitHelper implements HttpHelper {

    private CalixtinaService mCalixtinaService;
    private CacheProviders mCacheProviders;
    /**
     * Built with false and shared by every provider call, so nothing in this class asks RxCache to
     * evict an entry; a stored entry for a key is reused while the cache holds it.
     */
    private final EvictDynamicKey evictDynamicKey;
    /**
     * Read on every request through getLangPath; this class never writes to it.
     */
    private SharedPreferences mSharedPreferences;

    @Inject
    public RetrofitHelper(CalixtinaService calixtinaService, CacheProviders cacheProviders,
                          SharedPreferences sharedPreferences) {
        mCalixtinaService = calixtinaService;
        mCacheProviders = cacheProviders;
        evictDynamicKey = new EvictDynamicKey(false);
        mSharedPreferences = sharedPreferences;
    }

    /**
     * The key joins the language path and page but not perPage. For example, Spanish page 2 gives
     * "fetchPlaces-2" and English gives "fetchPlaces-en2".
     */
    @Override
    public Flowable<List<PlaceDto>> fetchPlaces(int page, int perPage) {
        return mCacheProviders.fetchPlaces(
                mCalixtinaService.loadPlaces(getLangPath(), page, perPage)
                , new DynamicKey("fetchPlaces-"+getLangPath()+page), evictDynamicKey);
    }

    /**
     * Key example: category 12, page 3 in English gives "fetchPlacesByCategoryId-en12-3"; the dash
     * keeps id and page from running together.
     */
    @Override
    public Flowable<List<PlaceDto>> fetchPlacesByCategoryId(int id, int page) {
        return mCacheProviders.fetchPlacesByCategoryId(
                mCalixtinaService.loadPlacesFromCategoryId(getLangPath(), id, page)
                , new DynamicKey("fetchPlacesByCategoryId-"+getLangPath()+id+"-"+page), evictDynamicKey);
    }

    /**
     * The joined id string feeds both the query and the key, so the same ids in another order make
     * a separate entry. With fromCache false the service Flowable is returned as is, with the same
     * menu_order ascending arguments and no cache.
     */
    @Override
    public Flowable<List<PlaceDto>> fetchPlacesFromPlacesIds(List<Integer> ids, boolean fromCache) {
        String paramString = generateUrlFrom(ids);
        if(fromCache) {
            return mCacheProviders.fetchPlacesFromPlacesIds(
                    mCalixtinaService.loadPlacesFromIds(getLangPath(), paramString, "menu_order", "asc")
                    , new DynamicKey("fetchPlacesFromPlacesIds-" + getLangPath() + paramString), evictDynamicKey);
        }
        return mCalixtinaService.loadPlacesFromIds(getLangPath(), paramString, "menu_order", "asc");
    }

    /**
     * Works like fetchPlacesFromPlacesIds, but the key has a dash between language and ids: ids
     * [4,9] in French give "fetchItinerariesByIds-fr-4,9".
     */
    @Override
    public Flowable<List<ItineraryDto>> fetchItinerariesFromIds(List<Integer> ids, boolean fromCache) {
        String paramString = generateUrlFrom(ids);
        if(fromCache) {
            return mCacheProviders.fetchItinerariesByIds(
                    mCalixtinaService.loadItinerariesFromIds(getLangPath(), paramString)
                    , new DynamicKey("fetchItinerariesByIds-" + getLangPath() +"-" + paramString), evictDynamicKey);
        }
        return mCalixtinaService.loadItinerariesFromIds(getLangPath(), paramString);
    }

    /**
     * The language goes last here: id 4, page 2 in English gives
     * "fetchItinerariesByCategoryId-4-2en".
     */
    @Override
    public Flowable<List<ItineraryDto>> fetchItinerariesByCategoryId(int id, int page) {
            return mCacheProviders.fetchItinerariesByCategoryId(
                    mCalixtinaService.loadItinerariesFromCategoryId(getLangPath(), id, page)
                    , new DynamicKey("fetchItinerariesByCategoryId-"+id+"-"+page+getLangPath()), evictDynamicKey);
    }
    /**
     * limit reaches the request but not the key, so different limits for one itinerary share a
     * cached list.
     */
    @Override
    public Flowable<List<RelationDto>> fetchRelationFromCateogoryItineraryId(int itineraryId, int limit) {

            return mCacheProviders.fetchRelationFromCateogoryItineraryId(
                    mCalixtinaService.loadPlacesRelationsByCategoryItineraryId(getLangPath(), itineraryId, limit)
                    , new DynamicKey("fetchRelationFromCateogoryItineraryId-" + getLangPath() + itineraryId), evictDynamicKey);
    }

    @Override
    public Flowable<List<PlaceDto>> fetchPlaceBySlug(String slug) {

        return mCacheProviders.fetchPlaceBySlug(
                mCalixtinaService.loadPlaceBySlug(getLangPath(), slug)
                , new DynamicKey("fetchPlaceBySlug-"+getLangPath()+slug), evictDynamicKey);
    }

    @Override
    public Flowable<PlaceDto> fetchPlaceById(int id) {
        return mCacheProviders.fetchPlaceById(
                mCalixtinaService.loadPlaceById(getLangPath(), id)
                , new DynamicKey("fetchPlaceById-"+getLangPath()+id), evictDynamicKey);
    }

    @Override
    public Flowable<ImageDto> fetchImage(int id) {
        return mCacheProviders.fetchImage(
                mCalixtinaService.loadImage(getLangPath(), id)
                , new DynamicKey("fetchImage-"+getLangPath()+id), evictDynamicKey);
    }

    /**
     * An empty list yields an empty id string, which then appears in both the query and the key.
     */
    @Override
    public Flowable<List<ImageDto>> fetchImages(List<Integer> ids) {
        String paramString = generateUrlFrom(ids);
        return mCacheProviders.fetchImages(
                mCalixtinaService.loadImages(getLangPath(), paramString)
                , new DynamicKey("fetchImages-"+getLangPath()+paramString), evictDynamicKey);
    }

    @Override
    public Flowable<List<CategoryDto>> fetchCategoriesPlaces() {
        // Category keys have no dash. Spanish, whose language path is empty, uses the bare prefix
        // "fetchCategoriesPlaces".
        return mCacheProviders.fetchCategoriesPlaces(
                mCalixtinaService.loadCategoriesPlaces(getLangPath())
                , new DynamicKey("fetchCategoriesPlaces"+getLangPath()), evictDynamicKey);
    }

    @Override
    public Flowable<List<CategoryDto>> fetchCategoriesItineraries() {
        return mCacheProviders.fetchCategoriesItineraries(
                mCalixtinaService.loadCategoriesItineraries(getLangPath())
                , new DynamicKey("fetchCategoriesItineraries"+getLangPath()), evictDynamicKey);
    }

    /**
     * Goes through the news provider. The key has no separators: id 7 in Catalan gives
     * "fetchNewByIdca7".
     */
    @Override
    public Flowable<PostsDto> fetchPostById(int id) {

        return mCacheProviders.fetchNewById(
                mCalixtinaService.loadNewById(getLangPath(), id)
                , new DynamicKey("fetchNewById"+getLangPath()+id), evictDynamicKey);
    }

    @Override
    public Flowable<List<PostsDto>> fetchFeaturedNews() {
        return mCacheProviders.fetchFeaturedNews(
                mCalixtinaService.loadFeaturedNews(getLangPath())
                , new DynamicKey("fetchFeaturedNews"+getLangPath()), evictDynamicKey);
    }

    @Override
    public Flowable<List<ItineraryDto>> fetchItinerariesSlider() {
        return mCacheProviders.fetchItinerariesSlider(
                mCalixtinaService.loadItinerariesSlider(getLangPath())
                , new DynamicKey("fetchItinerariesSlider"+getLangPath()), evictDynamicKey);
    }

    @Override
    public Flowable<List<PostsDto>> fetchNewsSlider() {
        return mCacheProviders.fetchNewsSlider(
                mCalixtinaService.loadNewsSlider(getLangPath())
                , new DynamicKey("fetchNewsSlider"+getLangPath()), evictDynamicKey);
    }

    @Override
    public Flowable<List<PromotionDto>> fetchPromotionSlider() {
        return mCacheProviders.fetchPromotionsSlider(
                mCalixtinaService.loadPromotionsSlider(getLangPath())
                , new DynamicKey("fetchPromotionSlider"+getLangPath()), evictDynamicKey);
    }

    @Override
    public Flowable<List<PromotionDto>> fetchFeaturedPromotions() {
        return mCacheProviders.fetchFeaturedPromotions(
                mCalixtinaService.loadFeaturedPromotions(getLangPath())
                , new DynamicKey("fetchFeaturedPromotions"+getLangPath()), evictDynamicKey);
    }

    @Override
    public Flowable<EventsDto> fetchEventById(int id) {

        return mCacheProviders.fetchEventById(
                mCalixtinaService.loadEventById(getLangPath(), id)
                , new DynamicKey("fetchEventById"+getLangPath()+id), evictDynamicKey);
    }

    @Override
    public Flowable<List<EventsDto>> fetchEventSlider() {
        return mCacheProviders.fetchEventsSlider(
                mCalixtinaService.loadEventsSlider(getLangPath())
                , new DynamicKey("fetchEventSlider"+getLangPath()), evictDynamicKey);
    }

    @Override
    public Flowable<List<PlaceDto>> fetchPlacesSlider() {
        return mCacheProviders.fetchPlacesSlider(
                mCalixtinaService.loadPlacesSlider(getLangPath())
                , new DynamicKey("fetchPlacesSlider"+getLangPath()), evictDynamicKey);
    }

    /**
     * The key puts the slug before the language, unlike most slug lookups here.
     */
    @Override
    public Flowable<List<ItineraryDto>> fetchItineraryBySlug(String slug) {
        return mCacheProviders.fetchItineraryBySlug(
                mCalixtinaService.loadItineraryBySlug(getLangPath(), slug)
                , new DynamicKey("fetchItineraryBySlug-"+slug+getLangPath()), evictDynamicKey);
    }

    @Override
    public Flowable<ItineraryDto> fetchItineraryById(int id) {
        return mCacheProviders.fetchItineraryById(
                mCalixtinaService.loadItinerary(getLangPath(), id)
                , new DynamicKey("fetchItineraryById-"+id+getLangPath()), evictDynamicKey);
    }

    @Override
    public Flowable<List<ItineraryDto>> fetchItineraries(int page) {
        return mCacheProviders.fetchItineraries(
                mCalixtinaService.loadItineraries(getLangPath(), page)
                , new DynamicKey("fetchItineraries-"+getLangPath()+page), evictDynamicKey);
    }

    /**
     * The count of 100 is a fixed argument, and the key holds only the language.
     */
    @Override
    public Flowable<List<PlaceDto>> fetchFeaturedPlaces() {
        return mCacheProviders.fetchFeaturedPlaces(
                mCalixtinaService.loadFeaturedPlaces(getLangPath(), 100 )
                , new DynamicKey("fetchFeaturedPlaces"+getLangPath()), evictDynamicKey);
    }

    @Override
    public Flowable<List<ItineraryDto>> fetchFeaturedItineraries() {
        return mCacheProviders.fetchFeaturedItineraries(
                mCalixtinaService.loadFeaturedItineraries(getLangPath())
                , new DynamicKey("fetchFeaturedItineraries"+getLangPath()), evictDynamicKey);
    }

    @Override
    public Flowable<List<CouponDto>> fetchCoupons() {
        return mCacheProviders.fetchCoupons(
                mCalixtinaService.loadCoupons(getLangPath())
                , new DynamicKey("fetchCoupons"+getLangPath()), evictDynamicKey);
    }

    /**
     * The per-page count is fixed at 100, and the literal "100" is appended to the key to match
     * it.
     */
    @Override
    public Flowable<List<PostsDto>> fetchNews(int page) {

        return mCacheProviders.fetchNews(
                mCalixtinaService.loadNews(getLangPath(), page, 100)
                , new DynamicKey("fetchNews-"+getLangPath()+page+"100"), evictDynamicKey);
    }

    @Override
    public Flowable<List<PostsDto>> fetchNewBySlug(String slug) {

        return mCacheProviders.fetchNewBySlug(
                mCalixtinaService.loadNewBySlug(getLangPath(), slug)
                , new DynamicKey("fetchNewBySlug-"+getLangPath()+slug), evictDynamicKey);
    }

    @Override
    public Flowable<List<EventsDto>> fetchFutureEvents(int page) {

        // Integer division truncates milliseconds to whole seconds: 1234567 ms becomes 1234.
        long nowSeconds = System.currentTimeMillis();
        nowSeconds=nowSeconds/1000;
        // Sends the seconds value with a field name, a ">=" comparison, a count of 100 and a
        // descending sort on the same field. The timestamp is not in the key, so the key for a
        // page and language stays the same as time passes. The fetchEvents provider is shared with
        // fetchPastEvents, and the "fetchFutureNews-" prefix keeps the two apart.
        return mCacheProviders.fetchEvents(
                mCalixtinaService.loadFutureEvents(getLangPath(), page, "wpcf-fecha-evento", ">=" , nowSeconds , 100
                        , "wpcf-fecha-evento", "desc")
                , new DynamicKey("fetchFutureNews-"+page+getLangPath()), evictDynamicKey);
    }

    @Override
    public Flowable<List<EventsDto>> fetchEventBySlug(String slug) {

        return mCacheProviders.fetchEventyBySlug(
                mCalixtinaService.loadEventBySlug(getLangPath(), slug)
                , new DynamicKey("fetchEventyBySlug-"+getLangPath()+slug), evictDynamicKey);
    }

    @Override
    public Flowable<List<EventsDto>> fetchFeaturedEvents() {

        return mCacheProviders.fetchFeaturedEvents(
                mCalixtinaService.loadFeaturedEvents(getLangPath())
                , new DynamicKey("fetchFeaturedEvents-"+getLangPath()), evictDynamicKey);
    }

    @Override
    public Flowable<List<EventsDto>> fetchPastEvents(int page) {

        Date now = new Date();
        // Date.toString gives the default text form of the current time, not the numeric seconds
        // that fetchFutureEvents sends.
        String dateString = now.toString();
        // Uses the same fetchEvents provider as fetchFutureEvents, kept separate by the
        // "fetchPastNews-" prefix, with language before page. The date string is not part of the
        // key.
        return mCacheProviders.fetchEvents(
                mCalixtinaService.loadPastEvents(getLangPath(), page, dateString, 100)
                , new DynamicKey("fetchPastNews-"+getLangPath()+page), evictDynamicKey);
    }


    /**
     * Joins ids with commas in list order and keeps duplicates: [3,7,12] builds "3,7,12," and the
     * trailing comma is then cut to give "3,7,12". An empty list stays ""; a null list throws
     * NullPointerException at the loop.
     */
    @NonNull
    private String generateUrlFrom(List<Integer> ids) {
        String paramString = "";
        for (int i : ids) {
            paramString += i + ",";
        }
        // The length check is needed because substring(0, -1) on an empty string would throw.
        if (paramString.length() > 0) {
            paramString = paramString.substring(0, paramString.length() - 1);
        }
        return paramString;
    }

    @Override
    public Flowable<List<BeaconsDto>> fetchBeacons(boolean fromCache) {

        // Both paths request 100 beacons; with fromCache false the service is called directly and
        // the cache is skipped.
        if(fromCache) {
            return mCacheProviders.fetchBeacons(
                    mCalixtinaService.loadBeacons(getLangPath(), 100)
                    , new DynamicKey("fetchBeacons" + getLangPath() + 100), evictDynamicKey);
        }
        return mCalixtinaService.loadBeacons(getLangPath(), 100);
    }

    @Override
    public Flowable<BeaconsDto> fetchBeaconById(int id) {
        return mCacheProviders.fetchBeaconById(
                mCalixtinaService.loadBeaconById(getLangPath(), id)
                , new DynamicKey("fetchBeaconById-"+getLangPath()+id), evictDynamicKey);
    }

    @Override
    public Flowable<List<BeaconsDto>> fetchBeaconBySlug(String slug) {
        return mCacheProviders.fetchBeaconBySlug(
                mCalixtinaService.loadBeaconBySlug(getLangPath(), slug)
                , new DynamicKey("fetchBeaconBySlug-"+getLangPath()+slug), evictDynamicKey);
    }

    @Override
    public Flowable<WpUserDto> logIn(String username, String password) {
        // Encodes each value without line breaks, using the default charset of getBytes, so the
        // server receives Base64 text rather than plain credentials.
        username = Base64.encodeToString(username.getBytes(), Base64.NO_WRAP);
        password = Base64.encodeToString(password.getBytes(), Base64.NO_WRAP);
        // Builds an absolute URL from the configured host. The result is returned uncached.
        String endPoint = String.format(AppConfig.getInstance().getHOST()+"/wp-json/jwt-auth-base64/v1/token");
        return mCalixtinaService.getToken(endPoint, username, password);
    }

    @Override
    public Flowable<TokenResponse> validateToken(String token){
        String endPoint = String.format(AppConfig.getInstance().getHOST()+"/wp-json/jwt-auth/v1/token/validate");
        // The raw token is prefixed with "Bearer " to form the header value.
        return mCalixtinaService.validateToken("Bearer "+token, endPoint);
    }

    @Override
    public Flowable<BeaconResponse> registerBeacon(String token, int major, int minor) {
        // %s renders the ints in decimal: major 5, minor 12 end the URL with
        // "beacon?major=5&minor=12".
        String endPoint = String.format(AppConfig.getInstance().getHOST()+"/wp-json/calixtina/v1/beacon?major=%s&minor=%s", major,minor);
        return mCalixtinaService.registerBeacon("Bearer "+token, endPoint);
    }

    @Override
    public Flowable<List<IntroDto>> fetchWizard() {
        return mCacheProviders.fetchWizard(
                mCalixtinaService.loadWizards(getLangPath())
                , new DynamicKey("loadWizards-"+getLangPath()), evictDynamicKey);
    }

    /**
     * Maps the stored "lang" preference, which defaults to the configured language, to a path
     * part: "es" becomes empty, while "en", "ca" and "fr" map to themselves. Any other stored
     * value falls back to empty when the default is "es" and to "en" otherwise, so stored "de"
     * with default "fr" gives "en". The preference is read on every call, so a language change
     * applies to the next request and its key.
     */
    private String getLangPath(){
        if(mSharedPreferences.getString("lang", AppConfig.getInstance().getDEFAULT_LANG()).equals("es")){
            return "";
        }else if(mSharedPreferences.getString("lang", AppConfig.getInstance().getDEFAULT_LANG()).equals("en")){
            return "en";
        }else if(mSharedPreferences.getString("lang", AppConfig.getInstance().getDEFAULT_LANG()).equals("ca")){
            return "ca";
        }else if(mSharedPreferences.getString("lang", AppConfig.getInstance().getDEFAULT_LANG()).equals("fr")){
            return "fr";
        }else{
            if(AppConfig.getInstance().getDEFAULT_LANG().equals("es")){
                return "";
            }else {
                return "en";
            }
        }
    }

    @Override
    public Flowable<PromotionDto> fetchPromotionById(int id) {
        return mCacheProviders.fetchPromotionById(
                mCalixtinaService.loadPromotionById(getLangPath(), id)
                , new DynamicKey("fetchPromotionById-"+getLangPath()+id), evictDynamicKey);
    }


    @Override
    public Flowable<List<PromotionDto>> fetchPromotionBySlug(String slug) {
        return mCacheProviders.fetchPromotionBySlug(
                mCalixtinaService.loadPromotionBySlug(getLangPath(), slug)
                , new DynamicKey("fetchPromotionBySlug-" + getLangPath() + slug), evictDynamicKey);
    }

    @Override
    public Flowable<List<PromotionDto>> fetchPromotions() {
        // Requests 100 promotions, and the key records the same count.
        return mCacheProviders.fetchPromotions(
                mCalixtinaService.loadPromotions(getLangPath(),100)
                , new DynamicKey("loadPromotions-"+getLangPath()+100), evictDynamicKey);
    }

    @Override
    public Flowable<List<VideoIntroDto>> fetchVideoIntro() {
        // The key ends with a literal 100 even though this request takes no count.
        return mCacheProviders.fetchVideoIntro(
                mCalixtinaService.loadVideoIntro(getLangPath())
                , new DynamicKey("loadVideoIntro-"+getLangPath()+100), evictDynamicKey);
    }

}
