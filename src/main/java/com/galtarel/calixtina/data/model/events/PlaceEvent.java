/*
 * Holds a list of Place objects, set in the constructor, to be passed around as an event.
 */
package com.galtarel.calixtina.data.model.events;

import com.galtarel.calixtina.data.model.Place;

import java.util.List;

public class PlaceEvent {

    private List<Place> mQuery;

    public PlaceEvent(List<Place> query) {
        mQuery = query;
    }

    public List<Place> getQuery() {
        return mQuery;
    }
}
