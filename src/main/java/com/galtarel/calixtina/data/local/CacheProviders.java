/*
 * Declares an RxCache provider interface for the app's content DTOs. Each method takes a Flowable
 * that loads fresh data, a DynamicKey that picks which stored record to use, and an
 * EvictDynamicKey that can drop that record before loading. Every method carries a one-day
 * LifeCache, so a record older than a day is reloaded through the supplied Flowable. Records are
 * kept apart per method and per key value, so callers must pass the same key, such as a page
 * number or slug, to reuse a stored result. Methods that fetch one entity by its id return a
 * single DTO, while slug lookups return lists.
 */
package com.galtarel.calixtina.data.local;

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
import com.galtarel.calixtina.data.model.dtos.VideoIntroDto;

import io.reactivex.Flowable;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictDynamicKey;
import io.rx_cache2.LifeCache;

import java.util.List;
import java.util.concurrent.TimeUnit;

public interface CacheProviders {

    /**
     * Keyed by event id; the cached value is one EventsDto, stored apart from any list that
     * contains the same event.
     */
    @LifeCache(duration = 1, timeUnit = TimeUnit.DAYS)
    Flowable<EventsDto> fetchEventById(Flowable<EventsDto> events, DynamicKey idEvent, EvictDynamicKey evictProvider);

    /**
     * A slug lookup yields a list, so a caller after one event has to take it from that list,
     * including when the list comes back empty.
     */
    @LifeCache(duration = 1, timeUnit = TimeUnit.DAYS)
    Flowable<List<EventsDto>> fetchEventyBySlug(Flowable<List<EventsDto>> events, DynamicKey slugEvent, EvictDynamicKey evictProvider);

    /**
     * Takes a category-type key like the itinerary variant below, but the two methods never share
     * records, even for an equal key value.
     */
    @LifeCache(duration = 1, timeUnit = TimeUnit.DAYS)
    Flowable<List<CategoryDto>> fetchCategoriesPlaces(Flowable<List<CategoryDto>> placesCategories, DynamicKey categoryType, EvictDynamicKey evictProvider);

    @LifeCache(duration = 1, timeUnit = TimeUnit.DAYS)
    Flowable<List<CategoryDto>> fetchCategoriesItineraries(Flowable<List<CategoryDto>> itinerariesCategories, DynamicKey categoryType, EvictDynamicKey evictProvider);

    /**
     * Places are split by locality: two localities give two independent records, each with its own
     * one-day lifetime.
     */
    @LifeCache(duration = 1, timeUnit = TimeUnit.DAYS)
    Flowable<List<PlaceDto>> fetchPlaces(Flowable<List<PlaceDto>> places, DynamicKey locality, EvictDynamicKey evictProvider);

    /**
     * Each category id holds its own list; evicting one category leaves the lists for other
     * categories in place.
     */
    @LifeCache(duration = 1, timeUnit = TimeUnit.DAYS)
    Flowable<List<PlaceDto>> fetchPlacesByCategoryId(Flowable<List<PlaceDto>> placesByCategoryId, DynamicKey categoryId, EvictDynamicKey evictProvider);

    /**
     * Featured places reuse the locality key shape of fetchPlaces but sit in separate records, so
     * evicting one does not refresh the other.
     */
    @LifeCache(duration = 1, timeUnit = TimeUnit.DAYS)
    Flowable<List<PlaceDto>> fetchFeaturedPlaces(Flowable<List<PlaceDto>> featuredPlaces, DynamicKey locality, EvictDynamicKey evictProvider);

    @LifeCache(duration = 1, timeUnit = TimeUnit.DAYS)
    Flowable<List<PlaceDto>> fetchPlacesSlider(Flowable<List<PlaceDto>> placesSlider, DynamicKey locality, EvictDynamicKey evictProvider);

    @LifeCache(duration = 1, timeUnit = TimeUnit.DAYS)
    Flowable<PlaceDto> fetchPlaceById(Flowable<PlaceDto> placeById, DynamicKey placeId, EvictDynamicKey evictProvider);

    /**
     * Paged by the DynamicKey: pages 1 and 2 are stored separately, and an EvictDynamicKey of true
     * with page 1 drops only page 1.
     */
    @LifeCache(duration = 1, timeUnit = TimeUnit.DAYS)
    Flowable<List<EventsDto>> fetchEvents(Flowable<List<EventsDto>> events, DynamicKey page, EvictDynamicKey evictProvider);

    @LifeCache(duration = 1, timeUnit = TimeUnit.DAYS)
    Flowable<List<EventsDto>> fetchFeaturedEvents(Flowable<List<EventsDto>> featuredEvents, DynamicKey page, EvictDynamicKey evictProvider);

    /**
     * Slider events are paged like fetchEvents but kept under this method's own records.
     */
    @LifeCache(duration = 1, timeUnit = TimeUnit.DAYS)
    Flowable<List<EventsDto>> fetchEventsSlider(Flowable<List<EventsDto>> events, DynamicKey page, EvictDynamicKey evictProvider);

    /**
     * The key here is an itinerary category rather than a page, so each category has its own
     * one-day list.
     */
    @LifeCache(duration = 1, timeUnit = TimeUnit.DAYS)
    Flowable<List<ItineraryDto>> fetchItineraries(Flowable<List<ItineraryDto>> itineraries, DynamicKey itineraryCategory, EvictDynamicKey evictProvider);

    @LifeCache(duration = 1, timeUnit = TimeUnit.DAYS)
    Flowable<List<ItineraryDto>> fetchItinerariesSlider(Flowable<List<ItineraryDto>> itinerariesSlider, DynamicKey page, EvictDynamicKey evictProvider);

    @LifeCache(duration = 1, timeUnit = TimeUnit.DAYS)
    Flowable<List<ItineraryDto>> fetchItinerariesByCategoryId(Flowable<List<ItineraryDto>> itinerariesByCategoryId, DynamicKey categoryId, EvictDynamicKey evictProvider);

    /**
     * The key stands for a set of itinerary ids; any change in the key's value, even the same ids
     * written another way, makes a new record.
     */
    @LifeCache(duration = 1, timeUnit = TimeUnit.DAYS)
    Flowable<List<ItineraryDto>> fetchItinerariesByIds(Flowable<List<ItineraryDto>> itinerariesByIds,  DynamicKey itinerariesIds, EvictDynamicKey evictProvider);

    /**
     * Relations are stored under whatever relation key the caller builds; reuse needs that key to
     * match exactly.
     */
    @LifeCache(duration = 1, timeUnit = TimeUnit.DAYS)
    Flowable<List<RelationDto>> fetchRelationFromCateogoryItineraryId(Flowable<List<RelationDto>> relationFromCateogoryItineraryId, DynamicKey relation, EvictDynamicKey evictProvider);


    @LifeCache(duration = 1, timeUnit = TimeUnit.DAYS)
    Flowable<List<PlaceDto>> fetchPlaceBySlug(Flowable<List<PlaceDto>> placeBySlug, DynamicKey placeSlug, EvictDynamicKey evictProvider);

    /**
     * News is paged; each page number is cached and expires on its own.
     */
    @LifeCache(duration = 1, timeUnit = TimeUnit.DAYS)
    Flowable<List<PostsDto>> fetchNews(Flowable<List<PostsDto>> news, DynamicKey page, EvictDynamicKey evictProvider);

    @LifeCache(duration = 1, timeUnit = TimeUnit.DAYS)
    Flowable<List<PostsDto>> fetchNewsSlider(Flowable<List<PostsDto>> newsSlider, DynamicKey page, EvictDynamicKey evictProvider);

    @LifeCache(duration = 1, timeUnit = TimeUnit.DAYS)
    Flowable<List<PromotionDto>> fetchPromotions(Flowable<List<PromotionDto>> promotions, DynamicKey page, EvictDynamicKey evictProvider);

    @LifeCache(duration = 1, timeUnit = TimeUnit.DAYS)
    Flowable<List<PromotionDto>> fetchPromotionsSlider(Flowable<List<PromotionDto>> promotionsSlider, DynamicKey page, EvictDynamicKey evictProvider);

    /**
     * Returns a single PromotionDto keyed by the promotion value, apart from the paged promotion
     * lists.
     */
    @LifeCache(duration = 1, timeUnit = TimeUnit.DAYS)
    Flowable<PromotionDto> fetchPromotionById(Flowable<PromotionDto> promotionById, DynamicKey promotion, EvictDynamicKey evictProvider);

    /**
     * The whole beacon list sits under one caller-chosen key; a caller that always passes the same
     * key shares one record.
     */
    @LifeCache(duration = 1, timeUnit = TimeUnit.DAYS)
    Flowable<List<BeaconsDto>> fetchBeacons(Flowable<List<BeaconsDto>> beacons, DynamicKey keyBeacons, EvictDynamicKey evictProvider);

    @LifeCache(duration = 1, timeUnit = TimeUnit.DAYS)
    Flowable<List<BeaconsDto>> fetchBeaconBySlug(Flowable<List<BeaconsDto>> beaconsSlug, DynamicKey slugBeacon, EvictDynamicKey evictDynamicKey);

    /**
     * One beacon per id; evicting it leaves the slug-based beacon lists untouched.
     */
    @LifeCache(duration = 1, timeUnit = TimeUnit.DAYS)
    Flowable<BeaconsDto> fetchBeaconById(Flowable<BeaconsDto> beaconById, DynamicKey idBeacon, EvictDynamicKey evictDynamicKey);

    /**
     * Video intros are stored under a generic key whose meaning is set by the caller.
     */
    @LifeCache(duration = 1, timeUnit = TimeUnit.DAYS)
    Flowable<List<VideoIntroDto>> fetchVideoIntro(Flowable<List<VideoIntroDto>> videoIntroDto, DynamicKey dynamicKey, EvictDynamicKey evictDynamicKey);

    @LifeCache(duration = 1, timeUnit = TimeUnit.DAYS)
    Flowable<List<ImageDto>> fetchImages(Flowable<List<ImageDto>> images, DynamicKey dynamicKey, EvictDynamicKey evictDynamicKey);

    /**
     * Single-image variant of fetchImages; an equal key value in the two methods still maps to
     * different records.
     */
    @LifeCache(duration = 1, timeUnit = TimeUnit.DAYS)
    Flowable<ImageDto> fetchImage(Flowable<ImageDto> images, DynamicKey dynamicKey, EvictDynamicKey evictDynamicKey);

    /**
     * Intro screens for the wizard are paged, one record per page value.
     */
    @LifeCache(duration = 1, timeUnit = TimeUnit.DAYS)
    Flowable<List<IntroDto>> fetchWizard(Flowable<List<IntroDto>> wizard, DynamicKey page, EvictDynamicKey evictDynamicKey);

    @LifeCache(duration = 1, timeUnit = TimeUnit.DAYS)
    Flowable<List<PostsDto>> fetchNewBySlug(Flowable<List<PostsDto>> newBySlug, DynamicKey newSlug, EvictDynamicKey evictDynamicKey);

    @LifeCache(duration = 1, timeUnit = TimeUnit.DAYS)
    Flowable<PostsDto> fetchNewById(Flowable<PostsDto> newById, DynamicKey newId, EvictDynamicKey evictDynamicKey);

    /**
     * Returns one ItineraryDto per id, while fetchItineraryBySlug below returns a list for a slug.
     */
    @LifeCache(duration = 1, timeUnit = TimeUnit.DAYS)
    Flowable<ItineraryDto> fetchItineraryById(Flowable<ItineraryDto> itineraryDto, DynamicKey itineraryId, EvictDynamicKey evictDynamicKey);

    @LifeCache(duration = 1, timeUnit = TimeUnit.DAYS)
    Flowable<List<ItineraryDto>> fetchItineraryBySlug(Flowable<List<ItineraryDto>> itineraryBySlug, DynamicKey itinerarySlug, EvictDynamicKey evictDynamicKey);

    @LifeCache(duration = 1, timeUnit = TimeUnit.DAYS)
    Flowable<List<PromotionDto>> fetchPromotionBySlug(Flowable<List<PromotionDto>> promotionBySlug, DynamicKey promotionSlug, EvictDynamicKey evictDynamicKey);

    @LifeCache(duration = 1, timeUnit = TimeUnit.DAYS)
    Flowable<List<PostsDto>> fetchFeaturedNews(Flowable<List<PostsDto>> featuredNews, DynamicKey page, EvictDynamicKey evictDynamicKey);

    @LifeCache(duration = 1, timeUnit = TimeUnit.DAYS)
    Flowable<List<ItineraryDto>> fetchFeaturedItineraries(Flowable<List<ItineraryDto>> featuredItineraries, DynamicKey page, EvictDynamicKey evictDynamicKey);

    @LifeCache(duration = 1, timeUnit = TimeUnit.DAYS)
    Flowable<List<PromotionDto>> fetchFeaturedPromotions(Flowable<List<PromotionDto>> featuredPromotions, DynamicKey page, EvictDynamicKey evictDynamicKey);

    /**
     * Coupons are paged; a page older than a day is fetched again through the supplied Flowable.
     */
    @LifeCache(duration = 1, timeUnit = TimeUnit.DAYS)
    Flowable<List<CouponDto>> fetchCoupons(Flowable<List<CouponDto>> couponsDto, DynamicKey page, EvictDynamicKey evictDynamicKey);

    /**
     * Places for a set of ids, keyed by the caller's ids value; another set of ids gives another
     * record.
     */
    @LifeCache(duration = 1, timeUnit = TimeUnit.DAYS)
    Flowable<List<PlaceDto>> fetchPlacesFromPlacesIds(Flowable<List<PlaceDto>> placesDtosIds, DynamicKey placesIds, EvictDynamicKey evictDynamicKey);
}
