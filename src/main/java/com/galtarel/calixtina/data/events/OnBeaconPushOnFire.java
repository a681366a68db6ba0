/*
 * Wraps a single BeaconsDto supplied at construction and exposes it unchanged through
 * getBeaconsDto.
 */
package com.galtarel.calixtina.data.events;

import com.galtarel.calixtina.data.model.dtos.BeaconsDto;

public class OnBeaconPushOnFire {

    BeaconsDto beaconsDto;

    public OnBeaconPushOnFire(BeaconsDto beaconsDto) {
        this.beaconsDto = beaconsDto;
    }

    public BeaconsDto getBeaconsDto() {
        return beaconsDto;
    }
}
