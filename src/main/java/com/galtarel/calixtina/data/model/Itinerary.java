/*
 * Represents an itinerary as a Content, built from an ItineraryDto by mapper. Its Parcelable
 * overrides write and read nothing, so an Itinerary rebuilt from a Parcel carries only the
 * defaults of Content's no-argument constructor.
 */
package com.galtarel.calixtina.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.galtarel.calixtina.data.model.dtos.ItineraryDto;

/**
 * Keeps its call to action in Content's urlCTA and textCTA, so getUrlCTA/getTextCTA and Content's
 * getUrlCta/getTextCta read the same values.
 */
public class Itinerary extends Content implements Parcelable {

    /**
     * Title, excerpt, featured image and calls to action are optional, but getContent must be
     * non-null or this throws NullPointerException.
     */
    public static Itinerary mapper(ItineraryDto dto) {
        Itinerary result = new Itinerary();

        if (dto.getTitle() != null) {
            result.setTitle(dto.getTitle().getRendered());
        }

        result.setImageId(dto.getFeatured_media());
        result.setId(dto.getId());
        result.setContent(dto.getContent().getRendered());
        result.setLink(dto.getLink());

        if (dto.getExcerpt() != null) {
            result.setExcerpt(dto.getExcerpt().getRendered());
        }

        // The image is set only when the whole chain down to the thumbnail exists, and it takes
        // the thumbnail URL together with the featured image's id.
        if ((dto.getBetter_featured_image() != null)
                && (dto.getBetter_featured_image().getMedia_details() != null)
                && (dto.getBetter_featured_image().getMedia_details().getSizes() != null)
                && (dto.getBetter_featured_image().getMedia_details().getSizes().getThumbnail() != null)
                ) {
            result.setFeaturedImage(new Image(dto.getBetter_featured_image().getId(),
                    dto.getBetter_featured_image().getMedia_details().getSizes().getThumbnail().getSource_url()));
        }

        // The calls to action are copied only when non-empty, so blank ones stay null.
        if ((dto.getTextCTA() != null) && !dto.getTextCTA().isEmpty()) {
            result.setTextCta(dto.getTextCTA());
        }

        if ((dto.getUrlCTA()) != null && !dto.getUrlCTA().isEmpty()) {
            result.setUrlCta(dto.getUrlCTA());
        }

        return result;
    }

    public static final Parcelable.Creator<Itinerary> CREATOR = new Parcelable.Creator<Itinerary>() {
        @Override
        public Itinerary createFromParcel(Parcel source) {
            return new Itinerary(source);
        }

        @Override
        public Itinerary[] newArray(int size) {
            return new Itinerary[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public Itinerary() {
    }

    /**
     * Implicitly calls Content(), so lat and lng start at -1 and every other field at null or 0.
     */
    protected Itinerary(Parcel in) {
    }

    public String getUrlCTA() {
        return getUrlCta();
    }

    public String getTextCTA() {
        return getTextCta();
    }
}
