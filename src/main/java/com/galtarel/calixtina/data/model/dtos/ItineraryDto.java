/*
 * Holds one itinerary post as Gson fills it from JSON, with two ways to read its text fields: the
 * raw RenderedBean getters, which may return null, and the String getters, which go through Wpcf
 * and give "" instead.
 */
package com.galtarel.calixtina.data.model.dtos;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An "itinerario" post of the WordPress REST API, with its call-to-action custom fields.
 */
public class ItineraryDto {

    public int id;
    private String link;
    private RenderedBean title;
    private RenderedBean content;
    private RenderedBean excerpt;
    /**
     * The WordPress media id of the featured image; the url itself comes from
     * better_featured_image.
     */
    private int featured_media;
    private BetterFeaturedImageBean better_featured_image;
    @SerializedName("wpcf-texto-cta")
    private List<String> wpcftextocta;
    @SerializedName("wpcf-url-cta")
    private List<String> wpcfurlcta;

    public int getId() {
        return id;
    }

    public String getLink() {
        // Not null-checked, unlike the beacon and event links.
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

    public int getFeatured_media() {
        return featured_media;
    }

    public BetterFeaturedImageBean getBetter_featured_image() {
        return better_featured_image;
    }

    /**
     * The medium size of the featured image, or null when the itinerary has none.
     */
    public String getImageUrl() {
        return better_featured_image == null ? null : better_featured_image.getMediumUrl();
    }

    public String getTextCTA() {
        // "" when the post has no call-to-action text.
        return Wpcf.first(wpcftextocta);
    }

    public String getUrlCTA() {
        return Wpcf.first(wpcfurlcta);
    }
}
