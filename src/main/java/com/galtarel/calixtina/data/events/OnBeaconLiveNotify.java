/*
 * Holds one BeaconsDto passed to the constructor; getBeaconsDto returns that same object
 * reference.
 */
package com.galtarel.calixtina.data.events;

import com.galtarel.calixtina.data.model.dtos.BeaconsDto;

public class OnBeaconLiveNotify {

    BeaconsDto beaconsDto;

    public OnBeaconLiveNotify(BeaconsDto beaconsDto) {
        this.beaconsDto = beaconsDto;
    }

    public BeaconsDto getBeaconsDto() {
        return beaconsDto;
    }
}
