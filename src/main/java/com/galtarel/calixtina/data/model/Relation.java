/*
 * Builds a link between an itinerary category and a place category, with a position, from a
 * RelationDto. The static mapper reads only the first element of each string list in the DTO,
 * parses it as an int and stores it.
 */
package com.galtarel.calixtina.data.model;

import com.galtarel.calixtina.data.model.dtos.RelationDto;

public class Relation {
    private int categoryItineraryId;
    private int categoryPlaceId;
    private int order;

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getCategoryPlaceId() {
        return categoryPlaceId;
    }

    public void setCategoryPlaceId(int categoryPlaceId) {
        this.categoryPlaceId = categoryPlaceId;
    }

    public int getCategoryItineraryId() {
        return categoryItineraryId;
    }

    public void setCategoryItineraryId(int categoryItineraryId) {
        this.categoryItineraryId = categoryItineraryId;
    }

    /**
     * An id whose first list element is null stays at the int default of 0. Integer.parseInt
     * throws NumberFormatException on non-numeric text.
     */
    public static Relation mapper(RelationDto itDto) {
        Relation relation = new Relation();
        if(itDto.get_wpcf_belongs_itinerario_id().get(0) != null) {
            relation.setCategoryItineraryId(Integer.parseInt(itDto.get_wpcf_belongs_itinerario_id().get(0)));
        }
        if(itDto.get_wpcf_belongs_lugar_id().get(0) != null) {
            relation.setCategoryPlaceId(Integer.parseInt(itDto.get_wpcf_belongs_lugar_id().get(0)));
        }
        // Example: an order list of ["3"] gives order 3, while a null list or a null first element
        // gives order 1.
        if(itDto.getWpcforden() != null && itDto.getWpcforden().get(0)!= null) {
            relation.setOrder(Integer.parseInt(itDto.getWpcforden().get(0)));
        }else {
            relation.setOrder(1);
        }
        return relation;
    }
}
