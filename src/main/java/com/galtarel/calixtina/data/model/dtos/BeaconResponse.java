package com.galtarel.calixtina.data.model.dtos;

/**
 * The answer of the beacon registration: the beacon post that was created.
 */
public class BeaconResponse {

    private String post_title;

    public String getPost_title() {
        return post_title;
    }
}
