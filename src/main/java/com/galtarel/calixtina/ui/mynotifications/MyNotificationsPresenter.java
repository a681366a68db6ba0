/*
 * Reads the user's saved beacon ids, fetches all beacons, and keeps only those whose custom id is
 * among the saved ones, then reports that list or emptiness to the view. Removing a beacon deletes
 * only its id from storage; the list on screen is changed by the adapter.
 */
package com.galtarel.calixtina.ui.mynotifications;

import com.galtarel.calixtina.data.DataManager;
import com.galtarel.calixtina.data.model.dtos.BeaconsDto;
import com.galtarel.calixtina.ui.base.RxPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class MyNotificationsPresenter extends RxPresenter<MyNotificationsContract.View> implements MyNotificationsContract.Presenter {

    private DataManager mDataManager;

    @Inject
    public MyNotificationsPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    /**
     * The fetch is kept with addSubscribe, so it is disposed when the view detaches.
     */
    @Override
    public void loadMyBeacons() {

        List<String> myBeacons = mDataManager.getBeaconsFromMyBeacons();

        // A null list, an empty list, or a list holding one zero-length id all lead to the empty
        // view without any fetch.
        if (myBeacons != null && !myBeacons.isEmpty()) {
            if (myBeacons.size() == 1 && myBeacons.get(0).length() < 1) {
                mView.onMyBeaconsEmpty(); // Caso especial
            } else {

                // The list is filled inside the success callback. Its order follows the fetched
                // list, not the saved ids, and a saved id listed twice adds the same beacon twice.
                List<BeaconsDto> finalList = new ArrayList<>();

                // The fetch runs on the io scheduler and results are delivered on the main thread,
                // so the view callbacks run on the UI thread.
                addSubscribe(mDataManager.fetchBeacons(false).observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(list -> {
                            if (list.isEmpty()) {
                                mView.onMyBeaconsEmpty();
                            } else {

                                for (BeaconsDto beacon : list) {
                                    for (String myBeacon : myBeacons) {
                                        if (myBeacon.equals(beacon.getCustomId())) {
                                            finalList.add(beacon);
                                        }
                                    }
                                }

                                // When no fetched beacon matches a saved id, the list passed here
                                // is empty and the empty view is not shown.
                                mView.onMyBeaconsLoaded(finalList);

                            }
                        }, throwable -> {
                            // A failed fetch is logged and then shown to the user the same way as
                            // having no beacons.
                            Timber.e(throwable);
                            mView.onMyBeaconsEmpty();
                        }));

            }
        } else {
            mView.onMyBeaconsEmpty();
        }

    }

    @Override
    public void removeBeacon(BeaconsDto beacon) {
        // Only the custom id is passed on, so storage is changed by id and not by the beacon
        // object.
        mDataManager.removeBeaconFromMyBeacons(beacon.getCustomId());
    }
}
