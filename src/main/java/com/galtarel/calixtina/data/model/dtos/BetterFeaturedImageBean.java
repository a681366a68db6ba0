package com.galtarel.calixtina.data.model.dtos;

/**
 * The "better_featured_image" object of a post: the featured image's id, its full-size url and its
 * generated sizes.
 */
public class BetterFeaturedImageBean {

    private int id;
    private String source_url;
    private MediaDetailsBean media_details;

    public int getId() {
        return id;
    }

    public String getSource_url() {
        return source_url;
    }

    public MediaDetailsBean getMedia_details() {
        return media_details;
    }

    /**
     * The medium size, or the full-size url when the medium size is missing.
     */
    String getMediumUrl() {
        if (media_details != null && media_details.sizes != null && media_details.sizes.medium != null) {
            return media_details.sizes.medium.source_url;
        }
        return source_url;
    }

    public static class MediaDetailsBean {

        private SizesBean sizes;

        public SizesBean getSizes() {
            return sizes;
        }
    }

    public static class SizesBean {

        private SizeBean thumbnail;
        private SizeBean medium;

        public SizeBean getThumbnail() {
            return thumbnail;
        }
    }

    public static class SizeBean {

        private String source_url;

        public String getSource_url() {
            return source_url;
        }
    }
}
