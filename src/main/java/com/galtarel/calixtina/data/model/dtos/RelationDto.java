package com.galtarel.calixtina.data.model.dtos;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One place-in-itinerary relation of the galtarel/v1 route: the itinerary, the place and the
 * place's position in it.
 */
public class RelationDto {

    private List<String> _wpcf_belongs_itinerario_id;
    private List<String> _wpcf_belongs_lugar_id;
    @SerializedName("wpcf-orden")
    private List<String> wpcforden;

    public List<String> get_wpcf_belongs_itinerario_id() {
        return _wpcf_belongs_itinerario_id;
    }

    public List<String> get_wpcf_belongs_lugar_id() {
        return _wpcf_belongs_lugar_id;
    }

    public List<String> getWpcforden() {
        return wpcforden;
    }
}
