/*
 * Pairs the beacon screen's view callbacks with the presenter requests whose results reach them.
 */
package com.galtarel.calixtina.ui.user;

import com.galtarel.calixtina.data.model.dtos.BeaconsDto;
import com.galtarel.calixtina.ui.base.BasePresenter;
import com.galtarel.calixtina.ui.base.BaseView;

import java.util.List;

import org.altbeacon.beacon.Beacon;

public class MyBeaconsContract {

    public interface View extends BaseView {

        void onBeaconsLoaded(List<BeaconsDto> beacons);

        void onBeaconsRegistered();

        /**
         * index counts the registrations finished so far, running from 1 up to count.
         */
        void showLoadingHint(int index, int count, String beaconName);

        void onBeaconsError();

    }

    public interface Presenter extends BasePresenter<View> {

        void getBeacons();

        void registerBeacons(String token, List<Beacon> beaconsToRegister);
    }
}
