/*
 * Pairs the beacon service with its presenter: the presenter receives ranged beacons and reports
 * the known, in-range ones back through the view.
 */
package com.galtarel.calixtina.data.service;

import com.galtarel.calixtina.data.model.dtos.BeaconsDto;

import java.util.Collection;

import org.altbeacon.beacon.Beacon;

public class BluetoothServiceContract {

    public interface View {
        void onBeaconInRange(BeaconsDto beaconsDto);
    }

    public interface Presenter {
        void analyzeBeacons(Collection<Beacon> beacons);
        void getBeacons();
    }

}
