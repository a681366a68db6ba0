/*
 * Wraps the collection of altbeacon Beacon objects passed in; getBeacons returns that same
 * reference, not a copy.
 */
package com.galtarel.calixtina.data.events;

import java.util.Collection;

import org.altbeacon.beacon.Beacon;

public class OnBeaconsFound {

    Collection<Beacon> beacons;

    public OnBeaconsFound(Collection<Beacon> beacons) {
        this.beacons = beacons;
    }

    public Collection<Beacon> getBeacons() {
        return beacons;
    }
}
