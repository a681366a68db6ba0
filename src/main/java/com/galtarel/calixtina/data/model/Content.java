/*
 * Represents one place, event, news item or promotion as a title, excerpt, link, featured image,
 * optional coordinates and an optional call to action. mapper walks a list of event, post, place
 * and promotion DTOs and copies the matching fields of each into a new Content. It tags each one
 * with its PostType and keeps it only if it has a title. The class is Parcelable, so writeToParcel
 * and the Parcel constructor must keep the same field order.
 */
package com.galtarel.calixtina.data.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;

import com.galtarel.calixtina.data.model.dtos.EventsDto;
import com.galtarel.calixtina.data.model.dtos.PlaceDto;
import com.galtarel.calixtina.data.model.dtos.PostsDto;
import com.galtarel.calixtina.data.model.dtos.PromotionDto;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Content implements Parcelable {

    public enum PostType {
        Place,
        Event,
        New,
        Promotion
    }

    private int id;
    private Date createdAt;
    private Date modifiedAt;
    private String title;
    private String link;
    private Image featuredImage;
    private int imageId;
    private String content;
    private String excerpt;
    /**
     * -1 marks coordinates that were never set. Only setLatLng changes them, and mapper calls it
     * only for places that have a latitude.
     */
    private double lat = -1d;
    private double lng = -1d;

    PostType postType;

    private String urlCTA;
    private String textCTA;

    public void setLatLng(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    /**
     * Html.fromHtml decodes entities and drops tags, so "Caf&eacute;" comes back as "Café". The
     * raw value stays stored unchanged. A title never set comes back as null.
     */
    public String getTitle() { return title == null ? null : Html.fromHtml(title).toString(); }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public Date getModifiedAt() {
        return modifiedAt;
    }

    public void setModifiedAt(Date modifiedAt) {
        this.modifiedAt = modifiedAt;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Deletes every run from '<' to the next '>', so "<p>Hi <b>all</b></p>" becomes "Hi all".
     * Entities such as &amp; are left in place, and a null content throws NullPointerException.
     */
    public String getContentWithoutHtml() { return content.replaceAll("\\<[^>]*>", ""); }

    public String getExcerpt() {
        return excerpt;
    }

    public void setExcerpt(String excerpt) {
        this.excerpt = excerpt;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public Image getFeaturedImage() {
        return featuredImage;
    }

    public void setFeaturedImage(Image featuredImage) {
        this.featuredImage = featuredImage;
    }

    /**
     * Android uses this to rebuild a Content through the Parcel constructor and to size arrays of
     * them.
     */
    public static final Creator<Content> CREATOR = new Creator<Content>() {
        @Override
        public Content createFromParcel(Parcel source) {
            return new Content(source);
        }

        @Override
        public Content[] newArray(int size) {
            return new Content[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes ten values. createdAt, modifiedAt, featuredImage and postType are not written, so
        // they are null after a round trip through a Parcel.
        dest.writeInt(this.id);
        dest.writeInt(this.imageId);
        dest.writeString(this.link);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.excerpt);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lng);
        dest.writeString(this.urlCTA);
        dest.writeString(this.textCTA);
    }

    public Content() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. A new field has to be added at the same
     * spot in both, or every later value is read from the wrong position.
     */
    protected Content(Parcel in) {
        this.id = in.readInt();
        this.imageId = in.readInt();
        this.link = in.readString();
        this.title = in.readString();
        this.content = in.readString();
        this.excerpt = in.readString();
        this.lat = in.readDouble();
        this.lng = in.readDouble();

        this.urlCTA = in.readString();
        this.textCTA = in.readString();
    }

    /**
     * Sets only the type, and everything else keeps its default, with lat and lng at -1.
     */
    public Content(PostType type) {
        postType = type;
    }

    /**
     * Casts obj to ArrayList, so any other object throws ClassCastException. Each non-null item
     * goes through four separate instanceof checks and gets a featured image that holds only its
     * medium URL. An item is dropped when its decoded title is null, so items of none of the four
     * types never appear in the result.
     */
    public static List<Content> mapper(Object obj) {
        List<?> contentDto = (ArrayList<?>) obj;
        List<Content> result = new ArrayList<>();

        // A null or empty list gives null, while a list whose items are all dropped gives an empty
        // list, so callers must handle both.
        if (contentDto == null || contentDto.isEmpty()) {
            return null;
        }

        for (Object objContent : contentDto) {
            Content content = new Content();
            Image contentImg = new Image();

            if (objContent != null) {

                if (objContent instanceof EventsDto) {
                    EventsDto contDto = (EventsDto)objContent;
                    content.setTitle(contDto.getTitle());
                    content.setExcerpt(contDto.getExcerpt());
                    content.setLink(contDto.getLink());

                    contentImg.setUrlMedium(contDto.getImageUrl());

                    // The call-to-action values are copied only when non-empty, so a blank field
                    // leaves textCTA and urlCTA null.
                    if ((contDto.getTextCTA() != null) && !contDto.getTextCTA().isEmpty()) {
                        content.setTextCta(contDto.getTextCTA());
                    }

                    if ((contDto.getUrlCTA() != null) && !contDto.getUrlCTA().isEmpty()) {
                        content.setUrlCta(contDto.getUrlCTA());
                    }

                    content.setPostType(PostType.Event);
                }

                if (objContent instanceof PostsDto) {
                    PostsDto contDto = (PostsDto)objContent;
                    content.setTitle(contDto.getTitle());
                    content.setExcerpt(contDto.getExcerpt());
                    content.setLink(contDto.getLink());

                    contentImg.setUrlMedium(contDto.getImageUrl());
                    content.setPostType(PostType.New);
                }

                if (objContent instanceof PlaceDto) {
                    PlaceDto contDto = (PlaceDto)objContent;
                    content.setTitle(contDto.getTitleString());
                    content.setExcerpt(contDto.getExcerptString());
                    content.setLink(contDto.getLink());

                    contentImg.setUrlMedium(contDto.getImageUrl());

                    content.setPostType(PostType.Place);

                    // Only the latitude list is checked. The longitude is read from its first
                    // entry with no check, and either parse throws NumberFormatException on text
                    // that isn't a number.
                    if ((contDto.getLatitude() != null) && (contDto.getLatitude().get(0) != null)) {
                        content.setLatLng(Double.parseDouble(contDto.getLatitude().get(0)),
                                Double.parseDouble(contDto.getLongitude().get(0)));
                    }
                }

                if (objContent instanceof PromotionDto) {
                    PromotionDto contDto = (PromotionDto)objContent;
                    content.setTitle(contDto.getTitle());
                    content.setLink(contDto.getLink());

                    content.setExcerpt(contDto.getExcerpt());

                    contentImg.setUrlMedium(contDto.getImageUrl());

                    content.setPostType(PostType.Promotion);
                    // Only promotions carry their id here, and the other types keep id 0.
                    content.setId(contDto.id);
                }

                content.setFeaturedImage(contentImg);

                // getTitle decodes the HTML, so this test drops any item whose title is still null
                // after mapping.
                if (content.getTitle() != null) {
                    result.add(content);
                }
            }
        }

        return result;
    }

    public PostType getPostType() {
        return postType;
    }

    public void setPostType(PostType postType) {
        this.postType = postType;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getUrlCta() {
        return urlCTA;
    }

    public void setUrlCta(String urlCta) {
        this.urlCTA = urlCta;
    }

    public String getTextCta() {
        return textCTA;
    }

    public void setTextCta(String textCta) {
        this.textCTA = textCta;
    }
}
