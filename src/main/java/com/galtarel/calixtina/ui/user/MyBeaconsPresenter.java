/*
 * Loads the user's beacons and registers newly scanned ones through DataManager, and reports the
 * results to the view. getBeacons fetches once and passes either the list or an error.
 * registerBeacons turns each scanned beacon into a registration request, runs the requests one
 * after another, reports each reply as progress and signals completion when all are done.
 */
package com.galtarel.calixtina.ui.user;

import com.galtarel.calixtina.data.DataManager;
import com.galtarel.calixtina.data.model.dtos.BeaconResponse;
import com.galtarel.calixtina.ui.base.RxPresenter;
import com.galtarel.calixtina.util.CommonSubscriber;
import com.galtarel.calixtina.util.RxUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.altbeacon.beacon.Beacon;

import timber.log.Timber;

public class MyBeaconsPresenter extends RxPresenter<MyBeaconsContract.View> implements MyBeaconsContract.Presenter {

    private DataManager mDataManager;

    @Inject
    public MyBeaconsPresenter(DataManager dataManager) {
        this.mDataManager = dataManager;
    }

    @Override
    public void getBeacons() {
        // Results and errors are delivered on the main thread, where the view may touch its
        // widgets.
        addSubscribe(mDataManager.fetchBeacons(false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        beacons -> {
                            mView.onBeaconsLoaded(beacons);
                        }, throwable -> {
                            mView.onBeaconsError();
                            Timber.e(throwable.getMessage());
                        }));
    }

    @Override
    public void registerBeacons(String auth, List<Beacon> beaconsToRegister) {
        List<Flowable<BeaconResponse>> flowables = new ArrayList<>();

        for (Beacon beacon : beaconsToRegister) {
            try {
                // Major and minor are the beacon's second and third identifiers, the same ones the
                // activity compares.
                int major = beacon.getId2().toInt();
                int minor = beacon.getId3().toInt();

                Flowable<BeaconResponse> flowable = mDataManager.registerBeacon(auth, major, minor)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                flowables.add(flowable);
            } catch (Exception e) {
                // beacons whose identifiers cannot be read are skipped
            }
        }

        // concat subscribes to each request only after the previous one completes, so replies come
        // back in list order and an error stops the rest. An empty list completes at once and goes
        // straight to onBeaconsRegistered.
        Flowable<BeaconResponse> flow = Flowable.concat(flowables);
        // The counter sits in an array because the anonymous subscriber can only capture
        // effectively final variables.
        final int[] count = {0};
        // Counts only beacons whose identifiers could be read, so the hint's total leaves out
        // skipped ones.
        final int total = flowables.size();

        addSubscribe(flow.compose(RxUtil.rxSchedulerHelper())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<BeaconResponse>(mView) {
                    @Override
                    public void onNext(BeaconResponse response) {
                        // register individual.
                        count[0]++;
                        mView.showLoadingHint(count[0], total, response.getPost_title());
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mView.onBeaconsRegistered();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view's error state ends the wait that onClickRegister started.
                        super.onError(e);
                        Timber.e(e);
                    }
                }));
    }
}
