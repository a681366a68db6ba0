package com.galtarel.calixtina.data.model.dtos;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An "evento" post of the WordPress REST API. Its text getters never return null: the screens
 * pass them to Html.fromHtml and length() unchecked.
 */
public class EventsDto implements Comparable<EventsDto> {

    public int id;
    private String link;
    private RenderedBean title;
    private RenderedBean content;
    private RenderedBean excerpt;
    private BetterFeaturedImageBean better_featured_image;
    /**
     * The event's date in Unix seconds.
     */
    @SerializedName("wpcf-fecha-evento")
    private List<String> wpcffechaevento;
    @SerializedName("wpcf-lugar-evento")
    private List<String> wpcflugarevento;
    @SerializedName("wpcf-organizador-evento")
    private List<String> wpcforganizadorevento;
    @SerializedName("wpcf-web-evento")
    private List<String> wpcfwebevento;
    @SerializedName("wpcf-telefono-evento")
    private List<String> wpcftelefonoevento;
    @SerializedName("wpcf-texto-cta")
    private List<String> wpcftextocta;
    @SerializedName("wpcf-url-cta")
    private List<String> wpcfurlcta;

    public String getLink() {
        return link == null ? "" : link;
    }

    public String getTitle() {
        return Wpcf.rendered(title);
    }

    public String getContent() {
        return Wpcf.rendered(content);
    }

    public String getExcerpt() {
        return Wpcf.rendered(excerpt);
    }

    /**
     * The medium size of the featured image, or "" when the event has none.
     */
    public String getImageUrl() {
        String url = better_featured_image == null ? null : better_featured_image.getMediumUrl();
        return url == null ? "" : url;
    }

    /**
     * The event's date as "dd/MM/yyyy", or "" without one.
     */
    public String getDate() {
        return Wpcf.date(wpcffechaevento);
    }

    public String getLocation() {
        return Wpcf.first(wpcflugarevento);
    }

    public String getOrganization() {
        return Wpcf.first(wpcforganizadorevento);
    }

    public String getWeb() {
        return Wpcf.first(wpcfwebevento);
    }

    public String getPhone() {
        return Wpcf.first(wpcftelefonoevento);
    }

    public String getTextCTA() {
        return Wpcf.first(wpcftextocta);
    }

    public String getUrlCTA() {
        return Wpcf.first(wpcfurlcta);
    }

    /**
     * Sooner events first.
     */
    @Override
    public int compareTo(EventsDto other) {
        return Long.compare(Wpcf.number(wpcffechaevento), Wpcf.number(other.wpcffechaevento));
    }
}
