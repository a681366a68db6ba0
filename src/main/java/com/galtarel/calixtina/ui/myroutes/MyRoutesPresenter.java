/*
 * Loads, orders and saves the places and itineraries kept in the user's routes, answering through
 * MyRoutesContract.View. Each load reads the stored ids from DataManager, fetches the matching
 * records, maps DTOs to models and reorders them to the stored id order before calling the view's
 * loaded or empty callback. With no stored ids it reports empty after a short delay. Saves and the
 * viewed flag pass straight to DataManager, and mView is rechecked before each callback because it
 * can be detached while work is pending.
 */
package com.galtarel.calixtina.ui.myroutes;

import android.os.Handler;

import com.galtarel.calixtina.data.DataManager;
import com.galtarel.calixtina.data.model.Itinerary;
import com.galtarel.calixtina.data.model.Place;
import com.galtarel.calixtina.data.model.dtos.ItineraryDto;
import com.galtarel.calixtina.data.model.dtos.PlaceDto;
import com.galtarel.calixtina.ui.base.RxPresenter;
import com.galtarel.calixtina.util.CommonSubscriber;
import com.galtarel.calixtina.util.RxUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MyRoutesPresenter extends RxPresenter<MyRoutesContract.View> implements MyRoutesContract.Presenter {

    private DataManager mDataManager;

    @Inject
    public MyRoutesPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void loadMyPlaces() {
        final List<Integer> ids = mDataManager.getPlacesFromMyRoutes();
        if (ids != null && !ids.isEmpty()) {
            Disposable disposable = mDataManager.fetchPlacesFromPlacesIds(ids, true)
                    .compose(RxUtil.rxSchedulerHelper())
                    .map(placeDtos -> {
                        List<Place> places = new ArrayList<>();
                        for (PlaceDto dto : placeDtos) {
                            places.add(Place.mapper(dto));
                        }
                        return places;
                    })
                    .subscribeWith(new CommonSubscriber<List<Place>>(mView) {
                        @Override
                        public void onError(Throwable e) {
                            // A failed fetch is shown as an empty list rather than as an error.
                            if (mView != null) {
                                mView.onMyPlacesEmpty();
                            }
                        }

                        @Override
                        public void onNext(List<Place> places) {
                            // Rebuilds the list in stored id order: ids [5, 2, 9] with fetched
                            // places 2, 9, 5 give 5, 2, 9. A stored id with no fetched place is
                            // skipped, and a repeated id yields the place twice.
                            List<Place> retPlaces = new ArrayList<>();
                            for (int id : ids) {
                                for (Place place : places) {
                                    if (place.getId() == id) {
                                        retPlaces.add(place);
                                    }
                                }
                            }
                            // The choice rests on the fetched list, so any fetched place leads to
                            // onMyPlacesLoaded with the ordered list.
                            if (!places.isEmpty()) {
                                if (mView != null) {
                                    mView.onMyPlacesLoaded(retPlaces);
                                }
                            } else {
                                if (mView != null) {
                                    mView.onMyPlacesEmpty();
                                }
                            }
                        }
                    });
            // Registered with the base presenter through addSubscribe.
            addSubscribe(disposable);
        } else {
            if (mView != null) {
                // A Handler built here needs a Looper on the calling thread, and it delivers the
                // empty answer 300 ms later instead of during this call.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The view may have been detached during the delay.
                        if (mView != null) {
                            mView.onMyPlacesEmpty();
                        }
                    }
                }, 300);
            }
        }
    }

    @Override
    public void loadMyItineraries() {
        final List<Integer> ids = mDataManager.getItinerariesFromMyRoutes();
        if (ids != null && !ids.isEmpty()) {
            // Same flow as loadMyPlaces, for itineraries: fetch, map, reorder to the stored ids,
            // then loaded or empty.
            Disposable disposable = mDataManager.fetchItinerariesFromIds(ids, true)
                    .compose(RxUtil.rxSchedulerHelper())
                    .map(itineraryDtos -> {
                        List<Itinerary> itineraries = new ArrayList<>();
                        for (ItineraryDto dto : itineraryDtos) {
                            itineraries.add(Itinerary.mapper(dto));
                        }
                        return itineraries;
                    })
                    .subscribeWith(new CommonSubscriber<List<Itinerary>>(mView) {
                        @Override
                        public void onError(Throwable e) {
                            if (mView != null) {
                                mView.onMyItinerariesEmpty();
                            }
                        }

                        @Override
                        public void onNext(List<Itinerary> itineraries) {
                            final List<Itinerary> retItineraries = new ArrayList<>();
                            for (int id : ids) {
                                for (Itinerary itinerary : itineraries) {
                                    if (itinerary.getId() == id) {
                                        retItineraries.add(itinerary);
                                    }
                                }
                            }
                            if (!itineraries.isEmpty()) {
                                if (mView != null) {
                                    mView.onMyItinerariesLoaded(retItineraries);
                                }
                            } else {
                                if (mView != null) {
                                    mView.onMyItinerariesEmpty();
                                }
                            }
                        }
                    });
            addSubscribe(disposable);
        } else {
            if (mView != null) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The view may have been detached during the delay.
                        if (mView != null) {
                            mView.onMyItinerariesEmpty();
                        }
                    }
                }, 300);
            }
        }
    }

    @Override
    public void saveMyPlaces(List<Place> places) {
        // Hands over the whole list in its current order.
        mDataManager.overridePlacesToMyRoutes(places);
    }

    @Override
    public void saveMyItineraries(List<Itinerary> itineraries) {
        mDataManager.overrideItinerariesToMyRoutes(itineraries);
    }

	/**
	 * DataManager takes the flag before the id, the reverse of this method's parameters.
	 */
	public void setViewed(int id, boolean value) {
		mDataManager.setViewed(value, id);
	}

	/**
	 * Answers straight from DataManager, with no caching here.
	 */
	public boolean isViewed(int id){
    	return mDataManager.isViewed(id);
	}
}
