/*
 * Loads categories and places through DataManager, hands them to the attached view, and filters
 * the loaded places by category. getData starts two independent streams. Categories are mapped and
 * delivered once. Places come from a first request and then from a second one about a second
 * later, and both add to the shared mPlaces list. The view gets places only from the delayed stage
 * that follows the first request, never straight after it, and always as the whole mPlaces list.
 * filterByCategory reads whatever mPlaces holds when it is called, so calling it before loading
 * ends filters a partial list.
 */
package com.galtarel.calixtina.ui.map;

import com.galtarel.calixtina.data.Category;
import com.galtarel.calixtina.data.DataManager;
import com.galtarel.calixtina.data.model.Place;
import com.galtarel.calixtina.data.model.dtos.CategoryDto;
import com.galtarel.calixtina.data.model.dtos.PlaceDto;
import com.galtarel.calixtina.ui.base.RxPresenter;
import com.galtarel.calixtina.util.CommonSubscriber;
import com.galtarel.calixtina.util.RxUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

public class MapPlacesPresenter extends RxPresenter<MapPlacesContract.View> implements MapPlacesContract.Presenter {

    /**
     * The single data source for both the category requests and the place requests; the injected
     * constructor sets it.
     */
    DataManager mDataManager;
    /**
     * Collects places across both place requests; the view is passed this same list instance every
     * time.
     */
    List<Place> mPlaces;

    @Inject
    public MapPlacesPresenter(DataManager dataManager) {
        mDataManager = dataManager;
        // Starting with an empty list lets each result be appended with addAll and lets
        // filterByCategory run before any load has finished.
        mPlaces = new ArrayList<>();
    }

    @Override
    public void attachView(MapPlacesContract.View view) {
        super.attachView(view);
    }

    @Override
    public void getData() {
        // Neither call waits for the other's result.
        getCategories();
        getPlaces();
    }


    @Override
    public void filterByCategory(int categoryId) {
        if (mPlaces != null) {
            // The category id is compared directly with each place's category value with ==. Before
            // any page has loaded, this emits an empty list rather than nothing.
            Observable.fromArray(mPlaces)
                    .flatMapIterable(list -> list)
                    .filter(place -> place.getCategory() == categoryId)
                    .toList()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            places -> {
                                // This runs on the main thread because of observeOn. For example,
                                // if mPlaces holds places of categories 2, 5 and 2 and categoryId
                                // is 2, the view gets the two matching places in their original
                                // order.
                                mView.onCategoriesFiltered(places);
                            },
                            throwable -> {
                                // Only the message is logged; the view is not told that filtering
                                // failed.
                                Timber.e(throwable.getMessage());
                            }
                    );
        }
    }


    private void getCategories() {
        // The subscription is registered with addSubscribe, the same way as the place requests.
        addSubscribe(mDataManager
                .fetchCategoriesPlaces()
                .compose(RxUtil.rxSchedulerHelper())
                .map(data -> {
                    // Each CategoryDto is converted one at a time, so the view gets a list of the
                    // same size and order as the response.
                    List<Category> categories = new ArrayList<>();
                    for (CategoryDto category : data) {
                        categories.add(CategoryDto.mapper(category));
                    }
                    return categories;
                }).subscribeWith(new CommonSubscriber<List<Category>>(mView) {
                    @Override
                    public void onNext(List<Category> data) {
                        mView.onCategoriesLoaded(data);
                    }
                }));
    }


    private void getPlaces() {
        // First request, with arguments 1 and 100; its result is stored but not shown yet.
        addSubscribe(mDataManager
                .fetchPlaces(1, 100)
                .compose(RxUtil.rxSchedulerHelper())
                .map(data -> {
                    List<Place> places = new ArrayList<>();
                    for (PlaceDto place : data) {
                        places.add(Place.mapper(place));
                    }
                    return places;
                })
                .subscribeWith(new CommonSubscriber<List<Place>>(mView) {
                    @Override
                    public void onNext(List<Place> list) {
                        // The first result is stored here; the view is not notified until the
                        // delayed stage below runs.
                        mPlaces.addAll(list);

                        // Load the second page after a short delay, unless the view detaches first
                        addSubscribe(Observable.timer(1000, TimeUnit.MILLISECONDS)
                                .subscribeOn(Schedulers.newThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnError(new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        if (mPlaces != null) {
                                            mPlaces.addAll(list);
                                            if (mView != null) {
                                                mView.onPlacesLoaded(mPlaces);
                                            }
                                        }
                                    }
                                }).subscribe(n -> {
                            // Runs when the one-second timer fires, on the main thread. It makes
                            // the second request with first argument 2 and the same second
                            // argument.
                            addSubscribe(mDataManager
                                    .fetchPlaces(2, 100)
                                    .compose(RxUtil.rxSchedulerHelper())
                                    .doOnError(new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                            // This runs before the error reaches the
                                            // CommonSubscriber, so the view still gets the places
                                            // of page 1, held in mPlaces, after page 2 fails.
                                            if (mPlaces != null) {
                                                if (mView != null) {
                                                    mView.onPlacesLoaded(mPlaces);
                                                }
                                            }
                                        }
                                    })
                                    .map(data -> {
                                        // Converted the same way as the first result, so both
                                        // parts of mPlaces hold Place objects in response order.
                                        List<Place> places2 = new ArrayList<>();
                                        for (PlaceDto place : data) {
                                            places2.add(Place.mapper(place));
                                        }
                                        return places2;
                                    })
                                    .subscribeWith(new CommonSubscriber<List<Place>>(mView) {
                                        @Override
                                        public void onNext(List<Place> list) {
                                            if (mPlaces != null) {
                                                // Appending keeps the first request's places first;
                                                // if each response has 100 places, the view receives
                                                // a list of 200.
                                                mPlaces.addAll(list);
                                                if (mView != null) {
                                                    mView.onPlacesLoaded(mPlaces);
                                                }
                                            }
                                        }
                                    }));
                        }));
                    }
                }));
    }
}
