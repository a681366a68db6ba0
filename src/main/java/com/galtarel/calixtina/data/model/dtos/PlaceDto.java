/*
 * Holds one place post as Gson fills it from JSON. Its getters mix three styles: raw RenderedBean
 * and list getters that may return null when a field is absent, single-value getters that read the
 * first entry through Wpcf and give "" for a missing one, and number getters that give 0 for a
 * missing or non-numeric value. The list getters keep every entry, so callers that need one value,
 * such as a coordinate, must take it and parse it themselves.
 */
package com.galtarel.calixtina.data.model.dtos;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A "lugar" post of the WordPress REST API, with its Toolset custom fields.
 */
public class PlaceDto {

    public int id;
    private String link;
    private RenderedBean title;
    private RenderedBean content;
    private RenderedBean excerpt;
    private BetterFeaturedImageBean better_featured_image;
    /**
     * Term ids of the "tipo-de-lugar" taxonomy.
     */
    @SerializedName("tipo-de-lugar")
    private List<Integer> tipodelugar;
    @SerializedName("wpcf-localizacion-lugar")
    private List<String> wpcflocalizacionlugar;
    @SerializedName("wpcf-web-lugar")
    private List<String> wpcfweblugar;
    @SerializedName("wpcf-telefono-lugar")
    private List<String> wpcftelefonolugar;
    /**
     * Kept as strings; nothing here parses the coordinates, so a malformed value shows up only in
     * the caller that reads getLatitude or getLongitude.
     */
    @SerializedName("wpcf-latitud-lugar")
    private List<String> wpcflatitudlugar;
    @SerializedName("wpcf-longitud-lugar")
    private List<String> wpcflongitudlugar;
    @SerializedName("wpcf-imagenes-lugar")
    private List<String> wpcfimageneslugar;
    @SerializedName("wpcf-audio-lugar")
    private List<String> wpcfaudiolugar;
    /**
     * Same key as the beacon's audio image, but returned here as the whole list by
     * getWpcfimagenaudio.
     */
    @SerializedName("wpcf-imagen-audio")
    private List<String> wpcfimagenaudio;
    @SerializedName("wpcf-video-externo-lugar")
    private List<String> wpcfvideoexternolugar;
    @SerializedName("wpcf-video-interno-lugar")
    private List<String> wpcfvideointernolugar;
    /**
     * "0" for an outdoor place, "1" for an indoor one.
     */
    @SerializedName("wpcf-tipo-espacio")
    private List<String> wpcftipoespacio;
    @SerializedName("wpcf-imagen-del-mapa")
    private List<String> wpcfimagendelmapa;
    @SerializedName("wpcf-orden-portada")
    private List<String> wpcfordenportada;
    /**
     * Post ids of the related places.
     */
    @SerializedName("wpcf-espacios-relacionados")
    private List<Integer> wpcfespaciosrelacionados;

    public int getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public RenderedBean getTitle() {
        return title;
    }

    public RenderedBean getContent() {
        return content;
    }

    public RenderedBean getExcerpt() {
        return excerpt;
    }

    public String getTitleString() {
        return Wpcf.rendered(title);
    }

    public String getExcerptString() {
        return Wpcf.rendered(excerpt);
    }

    public BetterFeaturedImageBean getBetter_featured_image() {
        return better_featured_image;
    }

    /**
     * The medium size of the featured image, or null when the place has none.
     */
    public String getImageUrl() {
        return better_featured_image == null ? null : better_featured_image.getMediumUrl();
    }

    public List<Integer> getTipodelugar() {
        return tipodelugar;
    }

    public List<String> getWpcflocalizacionlugar() {
        return wpcflocalizacionlugar;
    }

    public List<String> getWpcfweblugar() {
        return wpcfweblugar;
    }

    public List<String> getWpcftelefonolugar() {
        return wpcftelefonolugar;
    }

    /**
     * Returns the whole list under a plain name, or null when the field is absent.
     */
    public List<String> getLatitude() {
        return wpcflatitudlugar;
    }

    public List<String> getLongitude() {
        return wpcflongitudlugar;
    }

    public List<String> getImages() {
        return wpcfimageneslugar;
    }

    /**
     * Only the first audio entry is read; any later ones are dropped.
     */
    public String getWpcfaudiolugar() {
        return Wpcf.first(wpcfaudiolugar);
    }

    public List<String> getWpcfimagenaudio() {
        return wpcfimagenaudio;
    }

    public String getWpcfvideoexternolugar() {
        return Wpcf.first(wpcfvideoexternolugar);
    }

    public String getWpcfvideointernolugar() {
        return Wpcf.first(wpcfvideointernolugar);
    }

    public String getWpcfimagendelmapa() {
        return Wpcf.first(wpcfimagendelmapa);
    }

    public int getPlaceType() {
        // A missing or non-numeric value reads as 0, so such a place counts as outdoor.
        return (int) Wpcf.number(wpcftipoespacio);
    }

    public int getOrderPortada() {
        // 0 when the field is missing, so a place without an order shares the value 0 with any
        // place explicitly ordered 0.
        return (int) Wpcf.number(wpcfordenportada);
    }

    public List<Integer> getEspaciosRelacionados() {
        // Gson reads these ids as Integer objects; the list is null when the field is absent.
        return wpcfespaciosrelacionados;
    }
}
