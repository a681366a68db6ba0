/*
 * Represents a place shown on a map, built from a PlaceDto by mapper. It carries contact details,
 * coordinates, media URLs, an indoor or outdoor kind and related content ids. It extends Content
 * for the shared post fields and implements ClusterItem so map clustering can read getPosition and
 * getSnippet. Two places are equal when their ids match.
 */
package com.galtarel.calixtina.data.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;
import com.galtarel.calixtina.data.model.dtos.PlaceDto;

import java.util.List;

public class Place extends Content implements ClusterItem {

    public enum PlaceType {
        OUTDOOR,
        INDOOR
    }

    /**
     * These hide Content's lat and lng. getLat, getLng and getPosition read these fields, while
     * Content.setLatLng writes the parent's, which these getters never see. They start at 0, not
     * -1.
     */
    private double lat;
    private double lng;
    private List<String> imagesUrl;
    private String address;
    private String website;
    private String phone;
    private boolean hasAudio;
    private boolean hasVideo;
    private String videoUrlExternal;
    private String videoUrlInternal;
    private String audioUrl;
    private String imageAudio;
    private PlaceType placeType;
    private String imageIndoorMap;
    private int category;
    private int orderFeatured;
    private List<Integer> relatedContentIds;

    /**
     * Only mapper uses this constructor, and outside code starts from Place(int), which sets just
     * the id.
     */
    private Place() {
    }

    public Place(int placeId) {
        setId(placeId);
    }

    /**
     * Title, content and excerpt must be non-null, and each list read here must have a first
     * entry, or the mapping throws.
     */
    public static Place mapper(PlaceDto dto) {
        Place results = new Place();

        results.setTitle(dto.getTitle().getRendered());
        results.setContent(dto.getContent().getRendered());

        if (dto.getWpcflocalizacionlugar() != null)
            results.setAddress(dto.getWpcflocalizacionlugar().get(0));
        if (dto.getWpcfweblugar() != null)
            results.setWebsite(dto.getWpcfweblugar().get(0));
        if (dto.getWpcftelefonolugar() != null)
            results.setPhone(dto.getWpcftelefonolugar().get(0));

        results.setId(dto.getId());

        if (dto.getLink() != null) {
            results.setLink(dto.getLink());
        }

        results.setExcerpt(dto.getExcerpt().getRendered());

        // parseDouble throws NumberFormatException on text that isn't a number, which stops the
        // whole mapping.
        if ((dto.getLatitude() != null) && (dto.getLatitude().get(0) != null)) {
            results.setLat(Double.parseDouble(dto.getLatitude().get(0)));
        }

        if ((dto.getLongitude() != null) && (dto.getLongitude().get(0) != null)) {
            results.setLng(Double.parseDouble(dto.getLongitude().get(0)));
        }

        // The empty and null-entry checks run before the first entry is read and converted into
        // the int category.
        if ((dto.getTipodelugar() != null) && !dto.getTipodelugar().isEmpty() && (dto.getTipodelugar().get(0) != null)) {
            results.setCategory(dto.getTipodelugar().get(0));
        }

        if (dto.getImages() != null) {
            results.setImagesUrl(dto.getImages());
        }

        if ((dto.getLatitude() != null) && !dto.getLatitude().isEmpty()) {
            results.setLat(Double.parseDouble(dto.getLatitude().get(0)));
        }
        if ((dto.getLongitude() != null) && !dto.getLongitude().isEmpty()) {
            results.setLng(Double.parseDouble(dto.getLongitude().get(0)));
        }

        // The featured image is set only when the whole chain to the thumbnail exists, using the
        // thumbnail URL and the image's id.
        if ((dto.getBetter_featured_image() != null)
                && (dto.getBetter_featured_image().getMedia_details() != null)
                && (dto.getBetter_featured_image().getMedia_details().getSizes() != null)
                && (dto.getBetter_featured_image().getMedia_details().getSizes().getThumbnail() != null)
                ) {
            results.setFeaturedImage(new Image(dto.getBetter_featured_image().getId(),
                    dto.getBetter_featured_image().getMedia_details().getSizes().getThumbnail().getSource_url()));
        }

        // Requiring a length above 1 means a value of 0 or 1 characters leaves hasAudio false and
        // audioUrl null.
        if ((dto.getWpcfaudiolugar() != null) && (dto.getWpcfaudiolugar().length() > 1)) {
            results.setHasAudio(true);
            results.setAudioUrl(dto.getWpcfaudiolugar());
        }

        if ((dto.getWpcfvideoexternolugar() != null) && (dto.getWpcfvideoexternolugar().length() > 1)) {
            results.setHasVideo(true);
            results.setVideoUrlExternal(dto.getWpcfvideoexternolugar());
        }

        // Either video field sets hasVideo, so a place with only an internal video still reports
        // true.
        if ((dto.getWpcfvideointernolugar() != null) && (dto.getWpcfvideointernolugar().length() > 1)) {
            results.setHasVideo(true);
            results.setVideoUrlInternal(dto.getWpcfvideointernolugar());
        }

        // Only the list is null-checked, so its first entry must exist and be non-null.
        if ((dto.getWpcfimagenaudio() != null) && (dto.getWpcfimagenaudio().get(0).length() > 1)) {
            results.setImageAudio(dto.getWpcfimagenaudio().get(0));
        }

        // placeType 0 means OUTDOOR and any other number means INDOOR. The indoor map image is
        // read only for indoor places, and only when it is non-empty.
        if (dto.getPlaceType() == 0) {
            results.setPlaceType(PlaceType.OUTDOOR);
        } else {
            results.setPlaceType(PlaceType.INDOOR);

            if ((dto.getWpcfimagendelmapa() != null)
                    && (!dto.getWpcfimagendelmapa().isEmpty())) {
                results.imageIndoorMap = dto.getWpcfimagendelmapa();
            }
        }

        results.setOrderFeatured(dto.getOrderPortada());

        results.relatedContentIds = dto.getEspaciosRelacionados();

        return results;
    }

    public PlaceType getPlaceType() {
        return placeType;
    }

    public void setPlaceType(PlaceType placeType) {
        this.placeType = placeType;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    /**
     * Private, so the coordinates change only in mapper.
     */
    private void setLat(double lat) {
        this.lat = lat;
    }

    private void setLng(double lng) {
        this.lng = lng;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Builds a new LatLng on each call from Place's own fields, so a place without coordinates
     * sits at 0, 0.
     */
    @Override
    public LatLng getPosition() {
        return new LatLng(lat, lng);
    }

    /**
     * Returns the link as the cluster item's snippet.
     */
    @Override
    public String getSnippet() {
        return getLink();
    }

    public List<String> getImagesUrl() {
        return imagesUrl;
    }

    public void setImagesUrl(List<String> imagesUrl) {
        this.imagesUrl = imagesUrl;
    }

    public boolean isHasAudio() {
        return hasAudio;
    }

    public void setHasAudio(boolean hasAudio) {
        this.hasAudio = hasAudio;
    }

    public boolean isHasVideo() {
        return hasVideo;
    }

    public void setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    public String getVideoUrlExternal() {
        return videoUrlExternal;
    }

    public void setVideoUrlExternal(String videoUrlExternal) {
        this.videoUrlExternal = videoUrlExternal;
    }

    public String getVideoUrlInternal() {
        return videoUrlInternal;
    }

    public void setVideoUrlInternal(String videoUrlInternal) {
        this.videoUrlInternal = videoUrlInternal;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setImageAudio(String imageAudio) {
        this.imageAudio = imageAudio;
    }

    public String getImageAudio() {
        return imageAudio;
    }

    /**
     * Overrides Content's getLat, so callers holding a Content reference still get Place's own
     * coordinates.
     */
    @Override
    public double getLat() {
        return lat;
    }

    @Override
    public double getLng() {
        return lng;
    }

    public String getImageIndoorMap() {
        return imageIndoorMap;
    }

    public void setImageIndoorMap(String imageIndoorMap) {
        this.imageIndoorMap = imageIndoorMap;
    }

    public int getOrderFeatured() {
        return orderFeatured;
    }

    public void setOrderFeatured(int orderFeatured) {
        this.orderFeatured = orderFeatured;
    }

    public List<Integer> getRelatedContentIds() {
        return relatedContentIds;
    }

    /**
     * Compares ids only. Two Places with id 7 are equal whatever their titles, while a plain
     * Content with id 7 is never equal to either.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Place)) {
            return false;
        }
        return (((Place) o).getId() == getId());
    }
}
