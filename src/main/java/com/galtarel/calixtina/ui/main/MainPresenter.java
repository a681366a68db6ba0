/*
 * Drives the main screen. It loads categories, itineraries and featured places from DataManager,
 * maps the DTOs to models and hands each list to the attached view. It also streams location and
 * reverse-geocoded address updates, asks for the fine-location permission and validates a stored
 * token. Data subscriptions go through addSubscribe, while location subscriptions go into a local
 * CompositeDisposable that detachView clears before the base detach runs.
 */
package com.galtarel.calixtina.ui.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.location.Address;
import android.location.Location;

import com.google.android.gms.location.LocationRequest;
import com.patloew.rxlocation.RxLocation;
import com.galtarel.calixtina.data.Category;
import com.galtarel.calixtina.data.DataManager;
import com.galtarel.calixtina.data.model.Itinerary;
import com.galtarel.calixtina.data.model.Place;
import com.galtarel.calixtina.data.model.dtos.CategoryDto;
import com.galtarel.calixtina.data.model.dtos.ItineraryDto;
import com.galtarel.calixtina.data.model.dtos.PlaceDto;
import com.galtarel.calixtina.data.model.dtos.TokenResponse;
import com.galtarel.calixtina.ui.base.RxPresenter;
import com.galtarel.calixtina.util.CommonSubscriber;
import com.galtarel.calixtina.util.RxUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class MainPresenter extends RxPresenter<MainContract.View> implements MainContract.Presenter {

  /**
   * One high-accuracy request object is shared by the settings check and the update stream, so
   * both ask for the same accuracy.
   */
  private final LocationRequest mLocationRequest;
  /**
   * Location subscriptions are collected here, apart from those passed to addSubscribe, and
   * cleared with them when the view detaches.
   */
  private final CompositeDisposable disposable = new CompositeDisposable();
  private DataManager mDataManager;
  private RxLocation mRxLocation;
  private RxPermissions mRxPermissions;

  @Inject
  public MainPresenter(DataManager mDataManager, RxLocation rxLocation, RxPermissions rxPermissions) {
    this.mDataManager = mDataManager;
    this.mRxLocation = rxLocation;
    // Customize the LocationRequest
    mLocationRequest = LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

    mRxPermissions = rxPermissions;
  }

  @Override
  public void detachView() {
    // clear disposes the current location subscriptions but leaves the container usable, so
    // startLocationRefresh can run again after a new attach.
    disposable.clear();
    super.detachView();
  }

  @Override
  public void getCategoriesPlaces() {

    // Fetches, applies the shared schedulers, converts each CategoryDto in order, then delivers
    // one list to the view; errors go to CommonSubscriber's own handling. An empty response still
    // delivers an empty list.
    addSubscribe(mDataManager.fetchCategoriesPlaces()
        .compose(RxUtil.rxSchedulerHelper())
        .map(categoryDtos -> {
          List<Category> categories = new ArrayList<>();
          for (CategoryDto categoryDto : categoryDtos) {
            categories.add(CategoryDto.mapper(categoryDto));
          }
          return categories;
        })
        .subscribeWith(new CommonSubscriber<List<Category>>() {
          @Override
          public void onNext(List<Category> value) {
            mView.onCategoriesLoaded(value);
          }
        }));
  }

  @Override
  public void getItineraries() {
    // Each ItineraryDto becomes one Itinerary in the response's order; unlike featured places, the
    // list is not re-sorted.
    addSubscribe(mDataManager.fetchItineraries(1)
        .compose(RxUtil.rxSchedulerHelper())
        .map(itineraryDtos -> {
          List<Itinerary> itineraries = new ArrayList<>();
          for (ItineraryDto dto : itineraryDtos) {
            itineraries.add(Itinerary.mapper(dto));
          }
          return itineraries;
        })
        .subscribeWith(new CommonSubscriber<List<Itinerary>>() {
          @Override
          public void onNext(List<Itinerary> value) {
            mView.onItinerariesLoaded(value);
          }
        }));
  }

  @Override
  public void getFeaturedPlaces() {

    addSubscribe(mDataManager.fetchFeaturedPlaces()
        .compose(RxUtil.rxSchedulerHelper())
        .map(placeDtos -> {
          List<Place> places = new ArrayList<>();
          for (PlaceDto dto : placeDtos) {
            places.add(Place.mapper(dto));
          }
          // Sort places by order
          Collections.sort(places, (place1, place2) -> Integer.compare(place1.getOrderFeatured(), place2.getOrderFeatured()));
          // Collections.sort is stable, so places that share an orderFeatured value keep their
          // response order. For example, orders 3, 1, 3 come out as 1, 3, 3, with the two 3s in
          // their original order.
          return places;
        })
        .subscribeWith(new CommonSubscriber<List<Place>>() {
          @Override
          public void onNext(List<Place> value) {
            mView.onFeaturedPlacesLoaded(value);
          }
        }));
  }

  @SuppressLint("TimberArgCount")
  public void startLocationRefresh() {
    // The settings check may prompt the user to change location settings, and its boolean result
    // chooses live updates or the last known fix. Addresses are delivered on the main thread.
    // Errors are only logged, and the stream ends on the first error.
    disposable.add(
        mRxLocation.settings().checkAndHandleResolution(mLocationRequest)
            .flatMapObservable(this::getAddressObservable)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(mView::onAddressUpdate, e -> Timber.e("Error fetching location/address updates", e)));
  }

  /**
   * When settings were resolved, each new Location is sent to the view and then geocoded.
   * Otherwise the view is told of the failure at once, and at most one last known location is
   * used.
   */
  @SuppressLint("MissingPermission")
  private Observable<Address> getAddressObservable(boolean resolutionSuccess) {
    Observable<Location> locationObservable;
    if (resolutionSuccess) {
      locationObservable = mRxLocation.location().updates(mLocationRequest)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .doOnNext(mView::onLocationUpdate);

      // flatMap lets several geocoding lookups run at once, so with fast updates the addresses may
      // arrive in a different order than their locations.
      return locationObservable.flatMap(this::getAddressFromLocation);
    } else {
      // If we failed to resolve, get the last location.
      mView.onLocationSettingsUnsuccessful();

      locationObservable = mRxLocation.location().lastLocation()
          .doOnSuccess(mView::onLocationUpdate)
          .toObservable();

      return locationObservable.flatMap(this::getAddressFromLocation);
    }
  }

  private Observable<Address> getAddressFromLocation(Location location) {
    // Subscribed on the io scheduler, which keeps geocoding off the main thread.
    return mRxLocation.geocoding().fromLocation(location).toObservable()
        .subscribeOn(Schedulers.io());
  }

  void checkForLocationPermission() {
    // Each emitted Permission maps to exactly one view callback: granted, denied with a rationale,
    // or denied without one.
    mRxPermissions.requestEach(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(permission -> {
      if (permission.granted) {
        mView.onPermissionLocationGranted();
      } else if (permission.shouldShowRequestPermissionRationale) {
        mView.onPermissionLocationDenied();
      } else {
        mView.onPermissionLocationNeverAsk();
      }
    });
  }

  void saveLastLocation(Location location) {
    // Only latitude and longitude are stored; accuracy, time and the other Location fields are
    // dropped.
    mDataManager.setLastLocation(location.getLatitude(), location.getLongitude());
  }

  public void checkUserAuth() {
    // A null or empty token skips the network check and reports the user as logged out at once.
    if (mDataManager.getToken() != null && !mDataManager.getToken().isEmpty()) {
      addSubscribe(mDataManager.validateToken(mDataManager.getToken())
          .compose(RxUtil.rxSchedulerHelper())
          .subscribeWith(new CommonSubscriber<TokenResponse>() {

            @Override
            public void onNext(TokenResponse value) {
              // Only status 200 reports the user as logged in. Any other status leaves the view
              // uncalled, so this path never sends false.
              if (value.getData().getStatus() == 200) {
                mView.onUserLogged(true);
              }
            }

            @Override
            public void onError(Throwable e) {
              // Runs the base handling first, then logs at info level; the view gets no login
              // callback when validation fails.
              super.onError(e);
              Timber.i(e);
            }
          }));

    } else {
      if (mView != null) {
        mView.onUserLogged(false);
      }
    }
  }
}
