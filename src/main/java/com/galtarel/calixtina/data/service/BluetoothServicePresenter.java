/*
 * Matches ranged beacons against the list of known beacons loaded from DataManager and tells the
 * view about each one within its own range. The list is fetched in the background when the
 * presenter is built, and until it arrives analyzeBeacons does nothing.
 */
package com.galtarel.calixtina.data.service;

import android.annotation.SuppressLint;

import com.galtarel.calixtina.data.DataManager;
import com.galtarel.calixtina.data.model.dtos.BeaconsDto;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collection;
import java.util.List;

import org.altbeacon.beacon.Beacon;

import timber.log.Timber;

public class BluetoothServicePresenter implements BluetoothServiceContract.Presenter {

    BluetoothServiceContract.View mView;
    private List<BeaconsDto> mBeacons;

    private final DataManager dataManager;

    public BluetoothServicePresenter(BluetoothServiceContract.View view, DataManager dataManager) {
        this.mView = view;
        this.dataManager = dataManager;
        getBeacons();
    }

    @Override
    public void analyzeBeacons(Collection<Beacon> beacons) {
        // Null means the fetch has not finished or has failed; ranging results before then are
        // dropped, not queued.
        if (mBeacons == null || mBeacons.isEmpty()) return;
        for (Beacon beacon : beacons) {
            // Each ranged beacon is compared with every known entry, so if several entries match
            // it, each one in range is reported in the same pass.
            for (BeaconsDto beaconsDto : mBeacons) {
                if (beaconsDto.isSameBeacon(beacon)) {
                    // %3f sets a minimum width of 3 with the default six decimals, so 1.5 metres
                    // logs as 1.500000.
                    Timber.i(" beacon %s detectado a %3f", beaconsDto.getTitle(), beacon.getDistance());
                    // The distance is the library's estimate for this scan, and each entry's
                    // isInRange decides against it.
                    if (beaconsDto.isInRange(beacon.getDistance())) {
                        mView.onBeaconInRange(beaconsDto);
                    }
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void getBeacons() {
        // Subscribing on io and observing on main means the list is assigned on the main thread;
        // on error only the message is logged and mBeacons keeps its earlier value.
        dataManager.fetchBeacons(false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(beaconsDtoList -> {
                    mBeacons = beaconsDtoList;
                    Timber.i("tengo beacons");
                }, error -> {
                    Timber.e(error.getMessage());
                });
    }
}
