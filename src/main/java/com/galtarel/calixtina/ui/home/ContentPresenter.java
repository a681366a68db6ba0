/*
 * Loads home-screen content for a list view: places, itineraries, categories, sliders and featured
 * items, each fetched through DataManager as a Flowable, mapped from DTOs to models and delivered
 * to the view. Each get method subscribes once and registers the subscription with addSubscribe.
 * Results reach the view either directly or through notifyView, which picks the callback from a
 * ContentType. Two flags shared by all methods, mIsLoading and mHasLoadedAllItems, let callers
 * tell whether a paged request is in flight and whether another page is worth asking for.
 */
package com.galtarel.calixtina.ui.home;

import com.google.android.gms.maps.model.LatLng;
import com.galtarel.calixtina.AppConfig;
import com.galtarel.calixtina.data.Category;
import com.galtarel.calixtina.data.DataManager;
import com.galtarel.calixtina.data.model.Content;
import com.galtarel.calixtina.data.model.Itinerary;
import com.galtarel.calixtina.data.model.Place;
import com.galtarel.calixtina.data.model.Slider;
import com.galtarel.calixtina.data.model.dtos.CategoryDto;
import com.galtarel.calixtina.data.model.dtos.EventsDto;
import com.galtarel.calixtina.data.model.dtos.ItineraryDto;
import com.galtarel.calixtina.data.model.dtos.PlaceDto;
import com.galtarel.calixtina.data.model.dtos.PostsDto;
import com.galtarel.calixtina.data.model.dtos.PromotionDto;
import com.galtarel.calixtina.data.model.dtos.VideoIntroDto;
import com.galtarel.calixtina.ui.base.RxPresenter;
import com.galtarel.calixtina.util.CommonSubscriber;
import com.galtarel.calixtina.util.RxUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class ContentPresenter extends RxPresenter<ContentListContract.View> implements ContentListContract.Presenter {

    private DataManager mDataManager;
    /**
     * True only between the start of a paged request and its onNext or onError; the non-paged
     * loaders set it false straight away.
     */
    private boolean mIsLoading = false;
    /**
     * Set when a paged response has fewer than 10 items or fails, and set true by every non-paged
     * loader, so callers checking it see no further page to fetch.
     */
    private boolean mHasLoadedAllItems = false;

    @Inject
    public ContentPresenter(DataManager mDataManager) {
        this.mDataManager = mDataManager;
    }

    @Override
    public void attachView(ContentListContract.View view) {
        super.attachView(view);
    }

    @Override
    public void getPlacesFromCategoryId(int id, int page) {
        mIsLoading = true;
        Flowable<List<PlaceDto>> f = mDataManager.fetchPlacesByCategoryId(id, page);
        addSubscribe(f.compose(RxUtil.rxSchedulerHelper())
                .map(results -> {
                    List<Place> data = new ArrayList<>();
                    for (PlaceDto r : results) {
                        data.add(Place.mapper(r));
                    }
                    return data;
                })
                .subscribeWith(new CommonSubscriber<List<Place>>(mView) {
                    // On failure the flags are cleared so paging stops, and the view gets a null
                    // list before the shared error handling runs.
                    @Override
                    public void onError(Throwable e) {
                        mIsLoading = false;
                        mHasLoadedAllItems = true;
                        notifyView(null, ContentType.PLACES_FROM_CATEGORY);
                        super.onError(e);
                    }

                    @Override
                    public void onNext(List<Place> r) {
                        mIsLoading = false;
                        // Treats 10 as a full page: 10 items leaves the flag false so the next
                        // page can be asked for, while 7 items sets it true.
                        mHasLoadedAllItems = r.size() < 10;
                        // Raw cast reuses the same list object as List<Content> without copying
                        // it.
                        List<Content> contentImpl = (ArrayList) r;
                        if (!contentImpl.isEmpty()) {
                            notifyView(contentImpl, ContentType.PLACES_FROM_CATEGORY);
                        } else {
                            // An empty page goes to stateEmpty instead of the category callback.
                            mView.stateEmpty();
                        }

                    }
                }));
    }

    @Override
    public void getPlacesCategories() {
        mIsLoading = false;
        mHasLoadedAllItems = true;
        Flowable<List<CategoryDto>> f = mDataManager.fetchCategoriesPlaces();
        addSubscribe(f.compose(RxUtil.rxSchedulerHelper())
                .map(results -> {
                    List<Category> data = new ArrayList<>();
                    for (CategoryDto r : results) {
                        data.add(CategoryDto.mapper(r));
                    }
                    return data;
                })
                .subscribeWith(new CommonSubscriber<List<Category>>(mView) {
                    @Override
                    public void onNext(List<Category> categories) {
                        mView.onPlacesCategoriesLoaded(categories);
                    }
                }));
    }

    @Override
    public void getItinerariesCategories() {
        mIsLoading = false;
        mHasLoadedAllItems = true;
        Flowable<List<CategoryDto>> f = mDataManager.fetchCategoriesItineraries();
        addSubscribe(f.compose(RxUtil.rxSchedulerHelper())
                .map(results -> {
                    List<Category> data = new ArrayList<>();
                    for (CategoryDto r : results) {
                        data.add(CategoryDto.mapper(r));
                    }
                    return data;
                })
                .subscribeWith(new CommonSubscriber<List<Category>>(mView) {
                    @Override
                    public void onNext(List<Category> categories) {
                        mView.onItinerariesCategoriesLoaded(categories);
                    }
                }));
    }

    @Override
    public void getSliders() {
        // Slider loading is not paged, so it marks loading done and everything loaded.
        mIsLoading = false;
        mHasLoadedAllItems = true;
        // Fresh per call and captured by the subscriber, which fills it across every emission and
        // hands it over only on completion.
        final List<Slider> sliders = new ArrayList<>();

        Flowable<List<PlaceDto>> placesSlider = mDataManager.fetchPlacesSlider();
        Flowable<List<EventsDto>> eventsSlider = mDataManager.fetchEventSlider();
        Flowable<List<PostsDto>> newsSlider = mDataManager.fetchNewsSlider();
        Flowable<List<PromotionDto>> promotionSlider = mDataManager.fetchPromotionSlider();
        Flowable<List<ItineraryDto>> itinerariesSlider = mDataManager.fetchItinerariesSlider();
        Flowable<List<VideoIntroDto>> videoIntroFlow = mDataManager.fetchVideoIntro();


        // Order here is the order of slides: places, events, news, then promotions and video intro
        // if enabled in AppConfig, then itineraries. For example, with promotions off and video on
        // there are five sources.
        List<Flowable<?>> sliderList = new ArrayList<>();
        sliderList.add(placesSlider);
        sliderList.add(eventsSlider);
        sliderList.add(newsSlider);
        if (AppConfig.getInstance().isHAS_PROMOTIONS()) {
            sliderList.add(promotionSlider);
        }
        if (AppConfig.getInstance().isHAS_VIDEO_INTRO()) {
            sliderList.add(videoIntroFlow);
        }
        sliderList.add(itinerariesSlider);

        // concat subscribes to each source only after the previous one completes, so emissions
        // stay in list order.
        Flowable<?> flowable = Flowable.concat(sliderList);
        addSubscribe(flowable
                .compose(RxUtil.rxSchedulerHelper())
                .onErrorResumeNext(Flowable.empty())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<Object>() {

                    @Override
                    public void onNext(Object object) {
                        // Slider.mapper takes the untyped list from any of the sources; null or
                        // empty results add nothing.
                        List<Slider> data = Slider.mapper(object);
                        if (data != null && !data.isEmpty()) {
                            sliders.addAll(data);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // If no source produced slides, the view is told the slider is empty
                        // rather than given an empty list.
                        if (!sliders.isEmpty()) {
                            mView.onSlidersLoaded(sliders);
                        } else {
                            mView.onSliderEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.onSliderEmpty();
                    }
                }));

    }

    /**
     * Concatenates the enabled featured sources (places only if configured, then events, news, and
     * promotions if enabled) into one list of Content.
     */
    @Override
    public void getFeaturedContent() {

        Flowable<List<EventsDto>> eventsFeatured = mDataManager.fetchFeaturedEvents();
        Flowable<List<PostsDto>> newsFeatured = mDataManager.fetchFeaturedNews();
        Flowable<List<PlaceDto>> placeFeatured = mDataManager.fetchFeaturedPlaces();
        Flowable<List<PromotionDto>> promotionsFeatured = mDataManager.fetchFeaturedPromotions();


        List<Flowable<?>> featuredList = new ArrayList<>();
        if (AppConfig.getInstance().isHOME_FEATURED_SHOW_PLACES()) {
            featuredList.add(placeFeatured);
        }
        featuredList.add(eventsFeatured);
        featuredList.add(newsFeatured);
        if (AppConfig.getInstance().isHAS_PROMOTIONS()) {
            featuredList.add(promotionsFeatured);
        }

        Flowable<?> f = Flowable.concat(featuredList);

        final List<Content> contents = new ArrayList<>();
        addSubscribe(f
                .compose(RxUtil.rxSchedulerHelper())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(Flowable.empty())
                .subscribeWith(new CommonSubscriber<Object>() {

                    @Override
                    public void onNext(Object object) {
                        if (object != null) {
                            List<Content> data = Content.mapper(object);
                            if (data != null && !data.isEmpty()) {
                                contents.addAll(data);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // An empty result delivers nothing here; the view has already been given
                        // an empty list by the notifyView call below.
                        if (!contents.isEmpty()) {
                            mView.onFeaturedContentLoaded(contents);
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        Timber.e(t);
                    }
                }));

        // Runs right after subscribing, so the view receives an empty featured list and
        // showContent before the requests finish; onComplete later supplies the filled list.
        notifyView(new ArrayList<>(), ContentType.FEATURED_CONTENT);
    }

    @Override
    public void getFeaturedItineraries() {
        mIsLoading = false;
        mHasLoadedAllItems = true;
        Flowable<List<ItineraryDto>> itinerariesList = mDataManager.fetchFeaturedItineraries();
        addSubscribe(itinerariesList.compose(RxUtil.rxSchedulerHelper())
                .map(results -> {
                    List<Itinerary> data = new ArrayList<>();
                    for (ItineraryDto r : results) {
                        data.add(Itinerary.mapper(r));
                    }
                    return data;
                })
                .subscribeWith(new CommonSubscriber<List<Itinerary>>() {

                    @Override
                    public void onNext(List<Itinerary> itineraries) {
                        // Raw cast hands the mapped itineraries to notifyView as Content without
                        // copying.
                        List<Content> contents = (ArrayList) itineraries;
                        notifyView(contents, ContentType.FEATURED_ITINERARIES);
                    }

                }));
    }

    @Override
    public void getPlacesHorizontal() {
        mIsLoading = false;
        mHasLoadedAllItems = true;
        // Uses the featured places endpoint and reorders the result for the horizontal strip.
        Flowable<List<PlaceDto>> f = mDataManager.fetchFeaturedPlaces();
        addSubscribe(f.compose(RxUtil.rxSchedulerHelper())
                .map(results -> {
                    List<Place> data = new ArrayList<>();
                    for (PlaceDto r : results) {
                        data.add(Place.mapper(r));
                    }
                    // Ascending by featured order; Integer.compare gives, for example, orders 3,
                    // 1, 2 as 1, 2, 3, and Collections.sort keeps equal orders in their fetched
                    // order.
                    Collections.sort(data,
                            (p1, p2) -> Integer.compare(p1.getOrderFeatured(), p2.getOrderFeatured()));

                    return data;
                })
                .subscribeWith(new CommonSubscriber<List<Place>>() {
                    @Override
                    public void onNext(List<Place> r) {
                        List<Content> contentImpl = (ArrayList) r;
                        notifyView(contentImpl, ContentType.HORIZONTAL_PLACES);
                    }
                }));
    }

    /**
     * Paged like places by category, with the same 10-item rule for the last page.
     */
    @Override
    public void getItinerariesFromCategoryId(int id, int page) {
        Timber.i("getItinerariesFromCategoryId");

        mIsLoading = true;
        Flowable<List<ItineraryDto>> f = mDataManager.fetchItinerariesByCategoryId(id, page);
        addSubscribe(f.compose(RxUtil.rxSchedulerHelper())
                .map(results -> {
                    List<Itinerary> data = new ArrayList<>();
                    for (ItineraryDto r : results) {
                        data.add(Itinerary.mapper(r));
                    }
                    return data;
                })
                .subscribeWith(new CommonSubscriber<List<Itinerary>>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        mHasLoadedAllItems = true;
                        mIsLoading = false;
                        // Null is passed so the view's category callback and showContent still run
                        // after a failure.
                        notifyView(null, ContentType.ITINERARIES_FROM_CATEGORY);
                        super.onError(e);
                    }

                    @Override
                    public void onNext(List<Itinerary> r) {
                        mHasLoadedAllItems = r.size() < 10;
                        mIsLoading = false;
                        // Returns before notifyView, so an empty page triggers only stateEmpty and
                        // not showContent.
                        if (r.isEmpty()) {
                            mView.stateEmpty();
                            return;
                        }

                        List<Content> contentImpl = (ArrayList) r;

                        notifyView(contentImpl, ContentType.ITINERARIES_FROM_CATEGORY);
                    }
                }));
    }

    @Override
    public void getItineraries(int page) {
        Timber.i("get itineraries");
        mIsLoading = true;
        Flowable<List<ItineraryDto>> f = mDataManager.fetchItineraries(page);
        addSubscribe(f.compose(RxUtil.rxSchedulerHelper())
                .map(results -> {
                    List<Itinerary> data = new ArrayList<>();
                    for (ItineraryDto r : results) {
                        data.add(Itinerary.mapper(r));
                    }
                    return data;
                })
                .subscribeWith(new CommonSubscriber<List<Itinerary>>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        mHasLoadedAllItems = true;
                        mIsLoading = false;
                        notifyView(null, ContentType.ITINERARIES_ALL);
                        super.onError(e);
                    }

                    @Override
                    public void onNext(List<Itinerary> r) {
                        mIsLoading = false;
                        mHasLoadedAllItems = r.size() < 10;
                        if (r.isEmpty()) {
                            mView.stateEmpty();
                            return;
                        }
                        List<Content> contentImpl = (ArrayList) r;
                        notifyView(contentImpl, ContentType.ITINERARIES_ALL);
                    }
                }));
    }

    /**
     * Maps the type to a single view callback and then always calls showContent, even when
     * contents is null on an error path. SLIDER and HOME have no branch here, so for them only
     * showContent runs.
     */
    private void notifyView(List<Content> contents, ContentType type) {
        if (type == ContentType.FEATURED_CONTENT) {
            mView.onFeaturedContentLoaded(contents);
        }

        if (type == ContentType.FEATURED_ITINERARIES) {
            mView.onFeaturedItinerariesLoaded(contents);
        }

        if (type == ContentType.PLACES_FROM_CATEGORY) {
            mView.onPlacesFilteredByCategoryLoaded(contents);
        }

        if (type == ContentType.ITINERARIES_FROM_CATEGORY) {
            // Itineraries of a category are delivered through the same view callback as places of
            // a category.
            mView.onPlacesFilteredByCategoryLoaded(contents);
        }

        if (type == ContentType.ITINERARIES_ALL) {
            mView.onItinerariesLoaded(contents);
        }

        if (type == ContentType.HORIZONTAL_PLACES) {
            mView.onPlacesHorizontalLoaded(contents);
        }
        mView.showContent();

    }

    /**
     * The content type selects which view callback notifyView invokes.
     */
    public enum ContentType {
        SLIDER, FEATURED_CONTENT, FEATURED_ITINERARIES, PLACES_FROM_CATEGORY, ITINERARIES_FROM_CATEGORY, HOME, ITINERARIES_ALL, HORIZONTAL_PLACES
    }

    public LatLng getMyPosition() {
        // Reads the last location from DataManager twice and builds a new LatLng from its latitude
        // and longitude.
        return new LatLng(mDataManager.getLastLocation().latitude, mDataManager.getLastLocation().longitude);
    }

    /**
     * Read by callers to avoid starting a second page request while one is pending.
     */
    public boolean isLoading() {
        return mIsLoading;
    }

    /**
     * Read by callers to stop requesting pages once a short page or an error has been seen.
     */
    public boolean hasLoadedAllItems() {
        return mHasLoadedAllItems;
    }
}
