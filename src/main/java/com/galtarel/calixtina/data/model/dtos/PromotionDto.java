package com.galtarel.calixtina.data.model.dtos;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A "promocion" post of the WordPress REST API, valid between two dates.
 */
public class PromotionDto {

    public int id;
    private String link;
    private RenderedBean title;
    private RenderedBean content;
    private RenderedBean excerpt;
    private BetterFeaturedImageBean better_featured_image;
    /**
     * Start and end of the promotion in Unix seconds.
     */
    @SerializedName("wpcf-fecha-inicio-promocion")
    private List<String> wpcffechainiciopromocion;
    @SerializedName("wpcf-fecha-fin-promocion")
    private List<String> wpcffechafinpromocion;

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
     * The medium size of the featured image, or null when the promotion has none.
     */
    public String getImageUrl() {
        return better_featured_image == null ? null : better_featured_image.getMediumUrl();
    }

    /**
     * The full-size featured image, or "" when the promotion has none (the detail screen calls length()
     * on it).
     */
    public String getImageBigUrl() {
        String url = better_featured_image == null ? null : better_featured_image.getSource_url();
        return url == null ? "" : url;
    }

    /**
     * The first day as "dd/MM/yyyy", or "" without one.
     */
    public String getDateStart() {
        return Wpcf.date(wpcffechainiciopromocion);
    }

    public String getDateEnd() {
        return Wpcf.date(wpcffechafinpromocion);
    }
}
