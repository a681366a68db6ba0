package com.galtarel.calixtina.data.model.dtos;

/**
 * A "noticia" post of the WordPress REST API.
 */
public class PostsDto {

    public int id;
    private String link;
    private RenderedBean title;
    private RenderedBean content;
    private RenderedBean excerpt;
    private BetterFeaturedImageBean better_featured_image;

    public String getLink() {
        return link;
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
     * The medium size of the featured image, or null when the post has none.
     */
    public String getImageUrl() {
        return better_featured_image == null ? null : better_featured_image.getMediumUrl();
    }

    /**
     * The full-size featured image, or "" when the post has none (the detail screen calls length()
     * on it).
     */
    public String getImageBigUrl() {
        String url = better_featured_image == null ? null : better_featured_image.getSource_url();
        return url == null ? "" : url;
    }
}
