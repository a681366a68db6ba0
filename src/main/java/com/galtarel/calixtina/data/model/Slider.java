/*
 * Turns a mixed feed of content DTOs into uniform slide entries. The static mapper walks the feed
 * in order and checks each element's runtime type. For each match it builds a Slider holding a
 * post type, title, excerpt, image URL and the original DTO; elements of any other type are
 * dropped. The video URL is not a constructor argument, so mapper fills it in afterwards, only for
 * places with a non-empty internal video and for intro videos.
 */
package com.galtarel.calixtina.data.model;

import com.galtarel.calixtina.data.model.dtos.EventsDto;
import com.galtarel.calixtina.data.model.dtos.ItineraryDto;
import com.galtarel.calixtina.data.model.dtos.PlaceDto;
import com.galtarel.calixtina.data.model.dtos.PostsDto;
import com.galtarel.calixtina.data.model.dtos.PromotionDto;
import com.galtarel.calixtina.data.model.dtos.VideoIntroDto;

import java.util.ArrayList;
import java.util.List;

public class Slider {

    /**
     * Kinds of slide; intro videos have no kind of their own and are tagged as Itinerary.
     */
    public enum PostType {
        Event, New, Place,Itinerary,Promotion
    }

    PostType postType;
    String title;
    String excerpt;
    String imageUrl;
    String videoUrl;

    public PostType getPostType() {
        return postType;
    }

    public String getTitle() {
        return title;
    }

    public String getExcerpt() {
        return excerpt;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Object getPost() {
        return post;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * The source DTO, kept as Object so it can be cast back according to postType.
     */
    Object post;

    public Slider(int id, PostType postType, String title, String excerpt, String imageUrl, Object post) {
        this.postType = postType;
        this.title = title;
        this.excerpt = excerpt;
        this.imageUrl = imageUrl;
        this.post = post;
        this.id = id;
    }

    int id;


    public int getId() {
        return id;
    }

    /**
     * The argument must be an ArrayList, or the cast throws ClassCastException. The type checks
     * are separate ifs rather than an else chain, so an element matching several types would keep
     * the last match.
     */
    public static List<Slider> mapper(Object feed) {
        List<Slider> listOfSliders = new ArrayList<Slider>();
        ArrayList<Object> feedList = (ArrayList<Object>) feed;
        for (Object iFeed:feedList) {
            Slider iSlider = null;
            if(iFeed instanceof EventsDto) {
                EventsDto item = (EventsDto)iFeed;
                 iSlider = new Slider(item.id,PostType.Event,item.getTitle(), item.getExcerpt(),item.getImageUrl(),item);
            }
            if(iFeed instanceof PlaceDto) {
                PlaceDto item = (PlaceDto)iFeed;
                // Place titles and excerpts come from their rendered wrappers instead of plain
                // strings.
                iSlider = new Slider(item.id, PostType.Place,item.getTitle().getRendered(), item.getExcerpt().getRendered(),item.getImageUrl(),item);
                if(item.getWpcfvideointernolugar() != null && !item.getWpcfvideointernolugar().isEmpty()) {
                    iSlider.videoUrl = item.getWpcfvideointernolugar();
                }
            }
            if(iFeed instanceof PostsDto) {
                PostsDto item = (PostsDto)iFeed;
                iSlider = new Slider(item.id, PostType.New, item.getTitle(), item.getExcerpt(),item.getImageUrl(),item);
            }
            if(iFeed instanceof PromotionDto) {
                PromotionDto item = (PromotionDto)iFeed;
                iSlider = new Slider(item.id, PostType.Promotion, item.getTitle(), item.getExcerpt(),item.getImageUrl(),item);
            }
            if(iFeed instanceof ItineraryDto) {
                ItineraryDto item = (ItineraryDto)iFeed;
                iSlider = new Slider(item.id, PostType.Itinerary, item.getTitleString(), item.getExcerptString(),item.getImageUrl(),item);
            }
            if(iFeed instanceof VideoIntroDto) {
                VideoIntroDto item = (VideoIntroDto)iFeed;
                // Intro videos get an empty title and excerpt and the Itinerary tag, with the
                // video URL copied from the DTO.
                iSlider = new Slider(item.id, PostType.Itinerary, "", "",item.getImageUrl(),item);
                iSlider.videoUrl = item.getVideoUrl();
            }

            // A null slide means no type check matched, and the element is skipped.
            if(iSlider != null) {
                listOfSliders.add(iSlider);
            }
        }
        return listOfSliders;
    }
}
