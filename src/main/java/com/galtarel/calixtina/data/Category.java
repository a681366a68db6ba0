package com.galtarel.calixtina.data;

/**
 * A place or itinerary category (a taxonomy term), with the image shown on its card.
 */
public class Category {

    private int id;
    private String name;
    private String urlFeatureImage;

    public Category(int id, String name, String urlFeatureImage) {
        this.id = id;
        this.name = name;
        this.urlFeatureImage = urlFeatureImage;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrlFeatureImage() {
        return urlFeatureImage;
    }
}
