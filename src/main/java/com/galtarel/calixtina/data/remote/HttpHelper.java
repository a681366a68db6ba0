/*
 * Declares the remote data operations of the app, each returning an RxJava Flowable of DTOs. Reads
 * cover places, itineraries, news posts, events, promotions, beacons, categories, images and intro
 * content, as paged, by-id, by-slug, featured and slider variants. Login, token validation and
 * beacon registration complete the set. Every slug lookup returns a list rather than a single
 * item. RetrofitHelper implements it by calling the HTTP service and routing most reads through a
 * keyed cache, so results can come from storage instead of the network.
 */
package com.galtarel.calixtina.data.remote;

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

import io.reactivex.Flowable;

import java.util.List;

public interface HttpHelper {

    /**
     * In RetrofitHelper perPage reaches the request but not the cache key, so calls that differ
     * only in perPage share one cached page.
     */
    Flowable<List<PlaceDto>> fetchPlaces(int page, int perPage);
    Flowable<List<PlaceDto>> fetchPlacesByCategoryId(int id, int page);
    /**
     * When fromCache is false RetrofitHelper returns the raw service call and skips the cache; ids
     * are sent comma-separated in the given order.
     */
    Flowable<List<ItineraryDto>> fetchItinerariesFromIds(List<Integer> ids, boolean fromCache);
    Flowable<List<ItineraryDto>> fetchItinerariesByCategoryId(int id, int page);
    Flowable<List<RelationDto>> fetchRelationFromCateogoryItineraryId(int itineraryId, int limit);
    Flowable<List<PlaceDto>> fetchPlaceBySlug(String slug);
    Flowable<PlaceDto> fetchPlaceById(int id);
    Flowable<List<CategoryDto>> fetchCategoriesPlaces();
    Flowable<List<CategoryDto>> fetchCategoriesItineraries();
    Flowable<ImageDto> fetchImage(int id);
    Flowable<List<ImageDto>> fetchImages(List<Integer> ids);
    Flowable<PostsDto> fetchPostById(int idNew);
    Flowable<List<PostsDto>> fetchFeaturedNews();
    Flowable<List<PlaceDto>> fetchPlacesSlider();
    Flowable<List<ItineraryDto>> fetchItinerariesSlider();
    Flowable<List<PostsDto>> fetchNewsSlider();
    Flowable<List<PromotionDto>> fetchPromotionSlider();
    Flowable<List<PromotionDto>> fetchFeaturedPromotions();
    Flowable<List<EventsDto>> fetchEventSlider();
    Flowable<ItineraryDto> fetchItineraryById(int id);
    Flowable<List<ItineraryDto>> fetchItineraries(int page);
    Flowable<List<EventsDto>> fetchPastEvents(int page);
    Flowable<List<PlaceDto>> fetchPlacesFromPlacesIds(List<Integer> ids, boolean fromCache);
    Flowable<List<PlaceDto>> fetchFeaturedPlaces();
    Flowable<List<ItineraryDto>> fetchFeaturedItineraries();
    Flowable<List<CouponDto>> fetchCoupons();
    Flowable<EventsDto> fetchEventById(int id);
    Flowable<List<PostsDto>> fetchNews(int page);
    Flowable<List<PostsDto>> fetchNewBySlug(String slug);
    Flowable<List<EventsDto>> fetchFutureEvents(int page);
    Flowable<List<EventsDto>> fetchEventBySlug(String slug);
    Flowable<List<EventsDto>> fetchFeaturedEvents();
    Flowable<List<ItineraryDto>> fetchItineraryBySlug(String slugItinerary);
    /**
     * fromCache works as in fetchItinerariesFromIds: false bypasses the cache and asks the service
     * directly.
     */
    Flowable<List<BeaconsDto>> fetchBeacons(boolean fromCache);
    Flowable<BeaconsDto> fetchBeaconById(int id);
    Flowable<List<BeaconsDto>> fetchBeaconBySlug(String slug);
    /**
     * Callers pass plain text; RetrofitHelper Base64-encodes both values before sending them.
     */
    Flowable<WpUserDto> logIn(String username, String password);
    Flowable<TokenResponse> validateToken(String token);
    /**
     * RetrofitHelper sends the token as a Bearer header and major and minor as query parameters.
     */
    Flowable<BeaconResponse> registerBeacon(String token, int major, int minor);
    Flowable<List<IntroDto>> fetchWizard();
    Flowable<PromotionDto> fetchPromotionById(int id);
    Flowable<List<PromotionDto>> fetchPromotionBySlug(String slug);
    Flowable<List<PromotionDto>> fetchPromotions();
    Flowable<List<VideoIntroDto>> fetchVideoIntro();
}
