/*
 * Carries one BeaconsDto, given to the constructor and returned unchanged by getBeaconsDto.
 */
package com.galtarel.calixtina.data.events;

import com.galtarel.calixtina.data.model.dtos.BeaconsDto;

public class OnBeaconInRange {

    BeaconsDto beaconsDto;

    public OnBeaconInRange(BeaconsDto beaconsDto) {
        this.beaconsDto = beaconsDto;
    }

    public BeaconsDto getBeaconsDto() {
        return beaconsDto;
    }
}
