package com.galtarel.calixtina.data.model;

/**
 * An image of a post: its media id and the url shown in lists and headers.
 */
public class Image {

    private int id;
    private String urlMedium;

    public Image() {
    }

    public Image(int id, String url) {
        this.id = id;
        this.urlMedium = url;
    }

    public String getUrlMedium() {
        return urlMedium;
    }

    public void setUrlMedium(String urlMedium) {
        this.urlMedium = urlMedium;
    }
}
