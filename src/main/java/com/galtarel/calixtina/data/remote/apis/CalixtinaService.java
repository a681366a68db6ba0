/*
 * Declares the HTTP endpoints that Retrofit turns into calls against a WordPress REST API. Each
 * relative path begins with a {lang} segment, so the caller chooses the language on every request.
 * All GET endpoints but the last read wp/v2 collections: itineraries, places, events, news,
 * promotions, beacons, coupons and media. Lists are narrowed by page and per_page, by taxonomy
 * term id, by included ids or by slug, and the featured and slider variants fix a meta_query
 * filter in the path. The token and beacon-registration POSTs take their full URL at call time,
 * and each request runs when its returned Flowable is subscribed.
 */
package com.galtarel.calixtina.data.remote.apis;

import com.galtarel.calixtina.AppConfig;
import com.galtarel.calixtina.data.model.dtos.BeaconResponse;
import com.galtarel.calixtina.data.model.dtos.BeaconsDto;
import com.galtarel.calixtina.data.model.dtos.CategoryDto;
import com.galtarel.calixtina.data.model.dtos.CouponDto;
import com.galtarel.calixtina.data.model.dtos.EventsDto;
import com.galtarel.calixtina.data.model.dtos.ImageDto;
import com.galtarel.calixtina.data.model.dtos.IntroDto;
import com.galtarel.calixtina.data.model.dtos.ItineraryDto;
import com.galtarel.calixtina.data.model.dtos.PlaceDto;
import com.galtarel.calixtina.data.model.dtos.PostsDto;
import com.galtarel.calixtina.data.model.dtos.PromotionDto;
import com.galtarel.calixtina.data.model.dtos.RelationDto;
import com.galtarel.calixtina.data.model.dtos.TokenResponse;
import com.galtarel.calixtina.data.model.dtos.VideoIntroDto;
import com.galtarel.calixtina.data.model.dtos.WpUserDto;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface CalixtinaService {

    String HOST = "https://" + AppConfig.getInstance().getDOMAIN();
    /**
     * The annotations below spell these segments out literally instead of using these constants,
     * so editing them changes no request path.
     */
    String WP_API = "wp-json/wp/v2/";
    String WP_API_GALTAREL = "wp-json/galtarel/v1/";

    String PATH_BEACON = "/beacon";
    String PATH_ITINERARY = "/itinerario";
    String PATH_EVENT = "/evento";
    String PATH_NEWS = "/noticia";
    String PATH_PROMOTION = "/promocion";
    String PATH_PLACE = "/lugar";

    /**
     * Retrofit URL-encodes the value substituted for {lang}, so a slash inside it is escaped
     * instead of starting a new path segment.
     */
    @GET("{lang}/wp-json/wp/v2/intro")
    Flowable<List<IntroDto>> loadWizards(@Path("lang") String lang);

    @GET("{lang}/wp-json/wp/v2/video-intro")
    Flowable<List<VideoIntroDto>> loadVideoIntro(@Path("lang") String lang);

    /**
     * Because page is a primitive int, it is always sent. WordPress numbers pages from 1.
     */
    @GET("{lang}/wp-json/wp/v2/itinerario")
    Flowable<List<ItineraryDto>> loadItineraries(@Path("lang") String lang,
                                                 @Query("page") int page);

    /**
     * The tipo-itinerario query restricts results to itineraries tagged with that taxonomy term
     * id.
     */
    @GET("{lang}/wp-json/wp/v2/itinerario")
    Flowable<List<ItineraryDto>> loadItinerariesFromCategoryId(@Path("lang") String lang,
                                                          @Query("tipo-itinerario") int categoryId,
                                                          @Query("page") int page);

    @GET("{lang}/wp-json/wp/v2/tipo-itinerario")
    Flowable<List<CategoryDto>> loadCategoriesItineraries(@Path("lang") String lang);

    /**
     * The trailing slash is part of the requested path, after the numeric post id.
     */
    @GET("{lang}/wp-json/wp/v2/itinerario/{id}/")
    Flowable<ItineraryDto> loadItinerary(@Path("lang") String lang, @Path("id") int itineraryId);

    @GET("{lang}/wp-json/wp/v2/tipo-de-lugar")
    Flowable<List<CategoryDto>> loadCategoriesPlaces(@Path("lang") String lang);

    /**
     * WordPress caps per_page at 100, so asking for more does not return a bigger page.
     */
    @GET("{lang}/wp-json/wp/v2/lugar")
    Flowable<List<PlaceDto>> loadPlaces(@Path("lang") String lang, @Query("page") int page, @Query("per_page") int per_page);

    @GET("{lang}/wp-json/wp/v2/lugar/{id}/")
    Flowable<PlaceDto> loadPlace(@Path("lang") String lang, @Path("id") int placeId);

    /**
     * Sends the same request as loadPlace: identical path, language and id.
     */
    @GET("{lang}/wp-json/wp/v2/lugar/{id}/")
    Flowable<PlaceDto> loadPlaceById(@Path("lang") String lang, @Path("id") int placeId);

    @GET("{lang}/wp-json/wp/v2/lugar")
    Flowable<List<PlaceDto>> loadPlacesFromCategoryId(@Path("lang") String lang,
                                                      @Query("tipo-de-lugar") int categoryId,
                                                      @Query("page") int page);

    /**
     * field, compare and numericTime together make up a single meta_query clause, so only events
     * whose meta value under key field satisfies compare against numericTime are returned. Those
     * results are then sorted by order_by in the direction given by order.
     */
    @GET("{lang}/wp-json/wp/v2/evento")
    Flowable<List<EventsDto>> loadFutureEvents(@Path("lang") String lang,
                                               @Query("page") int page,
                                               @Query("filter[meta_query][0][key]") String field,
                                               @Query("filter[meta_query][0][compare]") String compare,
                                               @Query("filter[meta_query][0][value]") long numericTime,
                                               @Query("per_page") int per_page,
                                               @Query("filter[orderby]") String order_by,
                                               @Query("order") String order);

    /**
     * In WordPress, after filters on the post's publish date and expects an ISO 8601 date string,
     * not the numeric time that loadFutureEvents uses.
     */
    @GET("{lang}/wp-json/wp/v2/evento")
    Flowable<List<EventsDto>> loadPastEvents(@Path("lang") String lang, @Query("page") int page, @Query("after") String afterEvent, @Query("per_page") int per_page);

    @GET("{lang}/wp-json/wp/v2/evento/{id}/")
    Flowable<EventsDto> loadEventById(@Path("lang") String lang, @Path("id") int eventId);

    /**
     * page and per_page together select a window of news posts. For example, page 2 with per_page
     * 10 returns posts 11 to 20.
     */
    @GET("{lang}/wp-json/wp/v2/noticia")
    Flowable<List<PostsDto>> loadNews(@Path("lang") String lang, @Query("page") int page, @Query("per_page") int per_page);

    @GET("{lang}/wp-json/wp/v2/noticia/{id}/")
    Flowable<PostsDto> loadNewById(@Path("lang") String lang, @Path("id") int newId);

    /**
     * Without a page parameter, only the first page of up to per_page promotions is ever returned.
     */
    @GET("{lang}/wp-json/wp/v2/promocion")
    Flowable<List<PromotionDto>> loadPromotions(@Path("lang") String lang, @Query("per_page") int per_page);

    @GET("{lang}/wp-json/wp/v2/promocion/{id}/")
    Flowable<PromotionDto> loadPromotionById(@Path("lang") String lang, @Path("id") int promotionId);

    @GET("{lang}/wp-json/wp/v2/beacon")
    Flowable<List<BeaconsDto>> loadBeacons(@Path("lang") String lang, @Query("per_page") int per_page);

    /*-------------------  ITEMS WITH FEATURED VALUE "PORTADA" ----------------------*/
    @GET("{lang}/wp-json/wp/v2/itinerario?filter[meta_query][0][key]=wpcf-destacar-en-portada&filter[meta_query][0][value]=Portada")
    Flowable<List<ItineraryDto>> loadFeaturedItineraries(@Path("lang") String lang);

    /**
     * The query string fixed in the annotation keeps literal brackets. The slider variants below
     * use %5B and %5D, the percent-encoded brackets, and both spellings name the same parameters.
     */
    @GET("{lang}/wp-json/wp/v2/evento?filter[meta_query][0][key]=wpcf-destacar-en-portada&filter[meta_query][0][value]=Portada")
    Flowable<List<EventsDto>> loadFeaturedEvents(@Path("lang") String lang);

    @GET("{lang}/wp-json/wp/v2/noticia?filter[meta_query][0][key]=wpcf-destacar-en-portada&filter[meta_query][0][value]=Portada")
    Flowable<List<PostsDto>> loadFeaturedNews(@Path("lang") String lang);

    /**
     * Retrofit appends per_page to the query string already fixed in the path, so both the
     * featured filter and the page size reach the server.
     */
    @GET("{lang}/wp-json/wp/v2/lugar?filter[meta_query][0][key]=wpcf-destacar-en-portada&filter[meta_query][0][value]=Portada")
    Flowable<List<PlaceDto>> loadFeaturedPlaces(@Path("lang") String lang, @Query("per_page") int per_page);

    @GET("{lang}/wp-json/wp/v2/promocion?filter[meta_query][0][key]=wpcf-destacar-en-portada&filter[meta_query][0][value]=Portada")
    Flowable<List<PromotionDto>> loadFeaturedPromotions(@Path("lang") String lang);

    /*-------------------  ITEMS WITH FEATURED VALUE "SLIDER" ----------------------*/
    @GET("{lang}/wp-json/wp/v2/itinerario?filter%5Bmeta_query%5D%5B0%5D%5Bkey%5D=wpcf-destacar-en-slider&filter%5Bmeta_query%5D%5B0%5D%5Bvalue%5D=Slider")
    Flowable<List<ItineraryDto>> loadItinerariesSlider(@Path("lang") String lang);

    /**
     * Selects places whose wpcf-destacar-en-slider meta equals Slider, which mirrors the Portada
     * filter used by the featured calls.
     */
    @GET("{lang}/wp-json/wp/v2/lugar?filter%5Bmeta_query%5D%5B0%5D%5Bkey%5D=wpcf-destacar-en-slider&filter%5Bmeta_query%5D%5B0%5D%5Bvalue%5D=Slider")
    Flowable<List<PlaceDto>> loadPlacesSlider(@Path("lang") String lang);

    @GET("{lang}/wp-json/wp/v2/evento?filter%5Bmeta_query%5D%5B0%5D%5Bkey%5D=wpcf-destacar-en-slider&filter%5Bmeta_query%5D%5B0%5D%5Bvalue%5D=Slider")
    Flowable<List<EventsDto>> loadEventsSlider(@Path("lang") String lang);

    @GET("{lang}/wp-json/wp/v2/noticia?filter%5Bmeta_query%5D%5B0%5D%5Bkey%5D=wpcf-destacar-en-slider&filter%5Bmeta_query%5D%5B0%5D%5Bvalue%5D=Slider")
    Flowable<List<PostsDto>> loadNewsSlider(@Path("lang") String lang);

    @GET("{lang}/wp-json/wp/v2/promocion?filter%5Bmeta_query%5D%5B0%5D%5Bkey%5D=wpcf-destacar-en-slider&filter%5Bmeta_query%5D%5B0%5D%5Bvalue%5D=Slider")
    Flowable<List<PromotionDto>> loadPromotionsSlider(@Path("lang") String lang);

    /**
     * No paging parameters are sent, so the server's default page size applies, which is 10 in
     * WordPress.
     */
    @GET("{lang}/wp-json/wp/v2/cupon")
    Flowable<List<CouponDto>> loadCoupons(@Path("lang") String lang);

    /**
     * WordPress answers a slug lookup with an array, so this returns a list: empty when no beacon
     * matches, and normally holding one element when one does.
     */
    @GET("{lang}/wp-json/wp/v2/beacon")
    Flowable<List<BeaconsDto>> loadBeaconBySlug(@Path("lang") String lang, @Query("slug") String slug);

    @GET("{lang}/wp-json/wp/v2/beacon/{id}/")
    Flowable<BeaconsDto> loadBeaconById(@Path("lang") String lang, @Path("id") int beaconId);

    /**
     * commaSeparatedIds looks like "12,34,56". The default page size still applies, so passing 15
     * ids returns only 10 itineraries unless per_page is raised.
     */
    @GET("{lang}/wp-json/wp/v2/itinerario")
    Flowable<List<ItineraryDto>> loadItinerariesFromIds(@Path("lang") String lang,
                                                        @Query("include") String commaSeparatedIds);

    /**
     * order is the sort direction, asc or desc, applied to the field sent as filter[orderby].
     */
    @GET("{lang}/wp-json/wp/v2/lugar")
    Flowable<List<PlaceDto>> loadPlacesFromIds(@Path("lang") String lang,
                                                @Query("include") String commaSeparatedIds,
                                                @Query("filter[orderby]") String field,
                                                @Query("order") String order);

    @GET("{lang}/wp-json/wp/v2/itinerario")
    Flowable<List<ItineraryDto>> loadItineraryBySlug(@Path("lang") String lang,
                                                 @Query("slug") String slug);

    @GET("{lang}/wp-json/wp/v2/lugar")
    Flowable<List<PlaceDto>> loadPlaceBySlug(@Path("lang") String lang,
                                             @Query("slug") String slug);

    @GET("{lang}/wp-json/wp/v2/noticia")
    Flowable<List<PostsDto>> loadNewBySlug(@Path("lang") String lang,
                                             @Query("slug") String slug);

    @GET("{lang}/wp-json/wp/v2/promocion")
    Flowable<List<PromotionDto>> loadPromotionBySlug(@Path("lang") String lang,
                                             @Query("slug") String slug);

    @GET("{lang}/wp-json/wp/v2/evento")
    Flowable<List<EventsDto>> loadEventBySlug(@Path("lang") String lang,
                                             @Query("slug") String slug);

    /**
     * Fetches several media items in one request by id list, with the same default page-size limit
     * as the other include calls.
     */
    @GET("{lang}/wp-json/wp/v2/media")
    Flowable<List<ImageDto>> loadImages(@Path("lang") String lang, @Query("include") String commaSeparatedIds);

    /**
     * Fetches one media item by numeric id. The path ends with a trailing slash after the id.
     */
    @GET("{lang}/wp-json/wp/v2/media/{id}/")
    Flowable<ImageDto> loadImage(@Path("lang") String lang, @Path("id") int imgId);

    @POST
    Flowable<TokenResponse> validateToken(@Header("Authorization") String token, @Url String url);

    @FormUrlEncoded
    @POST
    Flowable<WpUserDto> getToken(@Url String url, @Field("username") String username,
                                 @Field("password") String password);

    /**
     * This POST carries no body. All its input travels in the Authorization header and in the URL
     * chosen by the caller.
     */
    @POST
    Flowable<BeaconResponse> registerBeacon(@Header("Authorization") String token, @Url String url);

    /**
     * Uses the custom galtarel/v1 namespace rather than wp/v2.
     */
    @GET("{lang}/wp-json/galtarel/v1/relation_old/lugar-en-itinerario/{id}")
    Flowable<List<RelationDto>> loadPlacesRelationsByCategoryItineraryId(@Path("lang") String lang, @Path("id") int itineraryId,
                                                                         @Query("limit") int limit);
}
