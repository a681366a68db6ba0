/*
 * Loads a single place for PlaceContract.View, by link slug or by id, and loads related places
 * from a list of ids. Route and location calls are passed straight to DataManager. Each
 * single-place load shows the loading state, fetches PlaceDto data through RxUtil's schedulers,
 * then maps the DTOs with Place.mapper on a new thread and delivers them on the main thread. Every
 * subscription, outer and inner, goes through addSubscribe. The callbacks use mView without null
 * checks, so loads should start only after attachView.
 */
package com.galtarel.calixtina.ui.places.single;

import android.annotation.SuppressLint;

import com.galtarel.calixtina.data.DataManager;
import com.galtarel.calixtina.data.model.Content;
import com.galtarel.calixtina.data.model.Place;
import com.galtarel.calixtina.data.model.dtos.PlaceDto;
import com.galtarel.calixtina.ui.base.RxPresenter;
import com.galtarel.calixtina.util.CommonSubscriber;
import com.galtarel.calixtina.util.DeepLinkUtils;
import com.galtarel.calixtina.util.RxUtil;
import com.galtarel.calixtina.util.SimpleLocation;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class PlacePresenter extends RxPresenter<PlaceContract.View>
        implements PlaceContract.Presenter {

    private DataManager mDataManager;

    @Inject
    public PlacePresenter(DataManager mDataManager) {
        this.mDataManager = mDataManager;
    }

    @Override
    public void attachView(PlaceContract.View view) {

        super.attachView(view);

    }

    @Override
    public void getData(String link) {
        // Only the inner callbacks below call showContent or onErrorLoadingPlace. A failed request
        // goes to CommonSubscriber's own onError, which is not overridden here.
        mView.stateLoading();
        // DeepLinkUtils turns the link into a slug. The lookup returns a list, since a slug query
        // may match several places or none.
        addSubscribe(mDataManager.fetchPlaceBySlug(DeepLinkUtils.getSlugFromLink(link))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<List<PlaceDto>>(mView) {
                    @SuppressLint("CheckResult")
                    @Override
                    public void onNext(List<PlaceDto> dtos) {
                        // fromArray(dtos) emits the whole list as one item. flatMapIterable splits
                        // it into single DTOs, each is mapped, and toList collects them back in
                        // order. Like the request, the mapping ends when the view detaches.
                        addSubscribe(Observable.fromArray(dtos)
                                .flatMapIterable(res -> res)
                                .map(Place::mapper)
                                .toList()
                                .subscribeOn(Schedulers.newThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(places -> {
                                    // With several matches only the first mapped place is shown.
                                    // An empty response, such as no place for the slug, shows the
                                    // error instead.
                                    if (!places.isEmpty()) {
                                        mView.showContent(places.get(0));
                                    } else {
                                        mView.onErrorLoadingPlace();
                                    }
                                }, e -> {
                                    mView.onErrorLoadingPlace();
                                    Timber.e(e.getMessage());
                                }));
                    }
                }));
    }

    @Override
    public void getData(int id) {
        mView.stateLoading();
        // The id lookup yields one DTO, so this path needs neither list handling nor an empty
        // check.
        addSubscribe(mDataManager.fetchPlaceById(id)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<PlaceDto>(mView) {
                    @Override
                    public void onNext(PlaceDto dto) {
                        // As on the link path, a mapping failure reaches the view as an error, and
                        // the mapping ends when the view detaches.
                        addSubscribe(Observable.just(dto)
                                .map(Place::mapper)
                                .subscribeOn(Schedulers.newThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(place -> mView.showContent(place), e -> {
                                    mView.onErrorLoadingPlace();
                                    Timber.e(e.getMessage());
                                }));
                    }
                }));
    }

    @Override
    public void getRelatedPlaces(List<Integer> ids) {
        addSubscribe(mDataManager.fetchPlacesFromPlacesIds(ids, true)
                .compose(RxUtil.rxSchedulerHelper())
                .map(placeDtos -> {
                    List<Content> places = new ArrayList<>();
                    for (PlaceDto dto : placeDtos) {
                        places.add(Place.mapper(dto));
                    }
                    return places;
                })
                .subscribeWith(new CommonSubscriber<List<Content>>(mView) {

                    @Override
                    public void onError(Throwable e) {
                        // Because onError is overridden, a failed related-places load is only
                        // logged. The view gets no callback, and this load never set a loading
                        // state.
                        Timber.e(e);
                    }

                    @Override
                    public void onNext(List<Content> response) {
                        mView.onRelatedPlacesLoaded(response);
                    }
                }));
    }

    public SimpleLocation.Point getLocation() {
        return mDataManager.getLastLocation();
    }

    /**
     * The route helpers hand the place id to DataManager and keep nothing here. isAddedToMyRoutes
     * therefore reflects every add or remove made through DataManager.
     */
    public void addToMyRoutes(int id) {
        this.mDataManager.addPlaceToMyRoutes(id);
    }

    public boolean isAddedToMyRoutes(int id) {
        return this.mDataManager.isPlaceAddedToMyRoutes(id);
    }

    public void removeFromMyRoutes(int id) {
        this.mDataManager.removePlaceToMyRoutes(id);
    }

}
