/*
 * Holds a set of BeaconsDto privately; getBeacons returns the constructor's set instance, so later
 * changes to it stay visible.
 */
package com.galtarel.calixtina.data.events;

import com.galtarel.calixtina.data.model.dtos.BeaconsDto;

import java.util.Set;

public class OnBeaconsNearChange {

    private Set<BeaconsDto> beacons;

    public OnBeaconsNearChange(Set<BeaconsDto> beacons) {
        this.beacons = beacons;
    }

    public Set<BeaconsDto> getBeacons() {
        return beacons;
    }
}
