/*
 * Presenter for the single-itinerary screen. getData puts the view in its loading state, fetches
 * by slug or id, marks the result viewed and hands it to the view, which then calls getPlaces.
 * getPlaces chains a relation fetch into a place fetch and returns the places in itinerary order.
 * Route membership and the last location are read and written straight through DataManager.
 */
package com.galtarel.calixtina.ui.itineraries.single;

import com.google.android.gms.maps.model.LatLng;
import com.galtarel.calixtina.data.DataManager;
import com.galtarel.calixtina.data.model.Content;
import com.galtarel.calixtina.data.model.Itinerary;
import com.galtarel.calixtina.data.model.Place;
import com.galtarel.calixtina.data.model.Relation;
import com.galtarel.calixtina.data.model.dtos.ItineraryDto;
import com.galtarel.calixtina.data.model.dtos.PlaceDto;
import com.galtarel.calixtina.data.model.dtos.RelationDto;
import com.galtarel.calixtina.ui.base.RxPresenter;
import com.galtarel.calixtina.util.CommonSubscriber;
import com.galtarel.calixtina.util.DeepLinkUtils;
import com.galtarel.calixtina.util.RxUtil;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Loads a single itinerary by link or id, then its places through the itinerary-place relations.
 */
public class ItineraryPresenter extends RxPresenter<ItineraryContract.View>
        implements ItineraryContract.Presenter {

    /**
     * The "limit" query of the relation route.
     */
    private static final int RELATIONS_LIMIT = 100;

    private DataManager mDataManager;

    @Inject
    public ItineraryPresenter(DataManager mDataManager) {
        this.mDataManager = mDataManager;
    }

    @Override
    public void getData(String link) {
        // Set before the request; a failed fetch goes to the base subscriber, not to
        // onErrorLoadingItinerary, which covers only an empty result.
        mView.stateLoading();
        // A slug can match zero or more itineraries: the first one is shown, none is an error.
        addSubscribe(mDataManager.fetchItineraryBySlug(DeepLinkUtils.getSlugFromLink(link))
                .map(dtos -> {
                    List<Itinerary> itineraries = new ArrayList<>();
                    for (ItineraryDto dto : dtos) {
                        itineraries.add(Itinerary.mapper(dto));
                    }
                    return itineraries;
                })
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<List<Itinerary>>(mView) {
                    @Override
                    public void onNext(List<Itinerary> itineraries) {
                        if (itineraries.isEmpty()) {
                            mView.onErrorLoadingItinerary();
                        } else {
                            showItinerary(itineraries.get(0));
                        }
                    }
                }));
    }

    @Override
    public void getData(int id) {
        // Unlike the slug form, an id yields one itinerary, so there is no empty case here, and
        // failures go to the base subscriber.
        mView.stateLoading();
        addSubscribe(mDataManager.fetchItineraryById(id)
                .map(Itinerary::mapper)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<Itinerary>(mView) {
                    @Override
                    public void onNext(Itinerary itinerary) {
                        showItinerary(itinerary);
                    }
                }));
    }

    private void showItinerary(Itinerary itinerary) {
        // My routes reads an itinerary's viewed flag through isViewed, under the post's id.
        mDataManager.setViewed(true, itinerary.getId());
        // The viewed flag is written before the view sees the itinerary, and on every load, not
        // just the first.
        mView.showItinerary(itinerary);
    }

    /**
     * The relations give the place ids and their order in the itinerary; the places are then
     * fetched by id and put back in that order. No relation means no places.
     */
    @Override
    public void getPlaces(int itineraryId) {
        addSubscribe(mDataManager.fetchRelationFromCateogoryItineraryId(itineraryId, RELATIONS_LIMIT)
                .map(relationDtos -> {
                    List<Relation> relations = new ArrayList<>();
                    for (RelationDto dto : relationDtos) {
                        relations.add(Relation.mapper(dto));
                    }
                    // Sorts ascending by getOrder; Integer.compare avoids the overflow a
                    // subtraction could hit. Example: relations (order 3, place 12) and (order 1,
                    // place 7) give ids [7, 12].
                    Collections.sort(relations, (a, b) -> Integer.compare(a.getOrder(), b.getOrder()));
                    List<Integer> ids = new ArrayList<>();
                    for (Relation relation : relations) {
                        ids.add(relation.getCategoryPlaceId());
                    }
                    // An empty id list turns into an empty place list below without a second
                    // request, so the view still gets onPlacesLoaded.
                    return ids;
                })
                .flatMap(ids -> ids.isEmpty()
                        ? Flowable.<List<Content>>just(new ArrayList<>())
                        : mDataManager.fetchPlacesFromPlacesIds(ids, true).map(placeDtos -> {
                            List<Content> places = new ArrayList<>();
                            for (PlaceDto dto : placeDtos) {
                                places.add(Place.mapper(dto));
                            }
                            // Sorts by position in ids: with ids [7, 12], places returned as 12
                            // then 7 become 7, 12. A place whose id is not in ids gets -1 and
                            // sorts first, and a repeated id counts at its first position.
                            Collections.sort(places, (a, b) -> Integer.compare(ids.indexOf(a.getId()), ids.indexOf(b.getId())));
                            return places;
                        }))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<List<Content>>(mView) {

                    @Override
                    public void onError(Throwable e) {
                        // Only logged, and the view is not told, so onPlacesLoaded never runs and
                        // the detail count stays unset.
                        Timber.e(e);
                    }

                    @Override
                    public void onNext(List<Content> places) {
                        mView.onPlacesLoaded(places);
                    }
                }));
    }

    /**
     * Returns the last location held by the data manager, not a fresh fix.
     */
    public LatLng getMyPosition() {
        // Copies the coordinates into a new LatLng; getLastLocation is called once per coordinate.
        return new LatLng(mDataManager.getLastLocation().latitude, mDataManager.getLastLocation().longitude);
    }

    /**
     * The three route methods pass the itinerary id to the data manager; ItineraryDetailFragment
     * calls them through this presenter and reads isAddedToMyRoutes again after a change.
     */
    public void addToMyRoutes(int id) {
        this.mDataManager.addItineraryToMyRoutes(id);
    }

    public boolean isAddedToMyRoutes(int id) {
        return this.mDataManager.isItineraryAddedToMyRoutes(id);
    }

    public void removeFromMyRoutes(int id) {
        this.mDataManager.removeItineraryToMyRoutes(id);
    }

}
