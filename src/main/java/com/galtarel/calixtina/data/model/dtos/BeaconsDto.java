/*
 * Holds one beacon post as Gson fills it from JSON, each Toolset field kept as the raw list of
 * strings the REST API sends. The getters read those lists through Wpcf, so a missing, empty or
 * non-numeric field becomes "" or 0 instead of null or an exception. getType turns the
 * content-type field into a TYPE, which decides which group of getters (audio, video, image, web,
 * gift, rasca) carries the content. isSameBeacon and isInRange compare a detected radio beacon and
 * a measured distance with this post's major, minor and radius. The near flag and the prize are
 * run-time state set by the caller.
 */
package com.galtarel.calixtina.data.model.dtos;

import com.galtarel.calixtina.data.model.CouponAward;
import com.google.gson.annotations.SerializedName;

import org.altbeacon.beacon.Beacon;

import java.util.List;

/**
 * A "beacon" post of the WordPress REST API: the radio beacon (major, minor, radius), the content
 * it opens, chosen by "wpcf-tipo-contenido-beacon", and that content's custom fields. Text getters
 * never return null.
 */
public class BeaconsDto {

    /**
     * In the order of the values of "wpcf-tipo-contenido-beacon": "1" is PLACE, "8" is RULETA.
     */
    public enum TYPE {
        /**
         * Only the position of each constant counts: getType indexes values() with the field value
         * minus one, so a constant inserted anywhere but the end moves every later value onto a
         * different type.
         */
        PLACE,
        AUDIO,
        VIDEO,
        IMAGE,
        URL,
        TREASURE,
        RASCA,
        RULETA
    }

    /**
     * The WordPress post id; equals and hashCode compare nothing else.
     */
    private int id;
    private String link;
    /**
     * Read through getTitle, which gives "" when the wrapper or its text is missing.
     */
    private RenderedBean title;
    private BetterFeaturedImageBean better_featured_image;
    @SerializedName("wpcf-tipo-contenido-beacon")
    public List<String> wpcftipocontenidobeacon;
    @SerializedName("wpcf-titulo-privado")
    private List<String> wpcftituloprivado;
    @SerializedName("wpcf-descripcion-beacon")
    private List<String> wpcfdescripcionbeacon;
    @SerializedName("wpcf-custom-id")
    private List<String> wpcfcustomid;
    @SerializedName("wpcf-major")
    private List<String> wpcfmajor;
    @SerializedName("wpcf-minor")
    private List<String> wpcfminor;
    /**
     * The radius in metres within which the beacon counts as in range.
     */
    @SerializedName("wpcf-distancia-beacon")
    private List<String> wpcfdistanciabeacon;
    /**
     * With no SerializedName, Gson reads this field from the JSON key spelled exactly like its
     * name; getPlaceId parses its first value.
     */
    private List<String> _wpcf_belongs_lugar_id;
    @SerializedName("wpcf-titulo-audio")
    private List<String> wpcftituloaudio;
    @SerializedName("wpcf-descripcion-audio")
    private List<String> wpcfdescripcionaudio;
    @SerializedName("wpcf-audio")
    private List<String> wpcfaudio;
    @SerializedName("wpcf-imagen-audio")
    private List<String> wpcfimagenaudio;
    @SerializedName("wpcf-video")
    private List<String> wpcfvideo;
    @SerializedName("wpcf-titulo-video")
    private List<String> wpcftitulovideo;
    @SerializedName("wpcf-descripcion-video")
    private List<String> wpcfdescripcionvideo;
    @SerializedName("wpcf-imagen")
    private List<String> wpcfimagen;
    @SerializedName("wpcf-descripcion-imagen")
    private List<String> wpcfdescripcionimagen;
    @SerializedName("wpcf-web")
    private List<String> wpcfweb;
    @SerializedName("wpcf-regalo")
    private List<String> wpcfregalo;
    @SerializedName("wpcf-titulo-regalo")
    private List<String> wpcftituloregalo;
    @SerializedName("wpcf-codigo-regalo")
    private List<String> wpcfcodigoregalo;
    @SerializedName("wpcf-descripcion-regalo")
    private List<String> wpcfdescripcionregalo;
    /**
     * Unix seconds.
     */
    @SerializedName("wpcf-valido-hasta-regalo")
    private List<String> wpcfvalidohastaregalo;
    @SerializedName("wpcf-imagen-rasca")
    private List<String> wpcfimagenrasca;
    @SerializedName("wpcf-regalo-rasca")
    private List<String> wpcfregalorasca;
    @SerializedName("wpcf-codigo-rasca")
    private List<String> wpcfcodigorasca;
    @SerializedName("wpcf-titulo-rasca")
    private List<String> wpcftitulorasca;
    @SerializedName("wpcf-descripcion-rasca")
    private List<String> wpcfdescripcionrasca;
    /**
     * Unix seconds.
     */
    @SerializedName("wpcf-valido-hasta-rasca")
    private List<String> wpcfvalidohastarasca;

    /**
     * Transient, so Gson neither fills it from the post nor writes it out; it stays false on a
     * parsed copy until set.
     */
    private transient boolean near;
    /**
     * Transient as well: Gson skips it, so it is null on every parsed copy until setCouponAward is
     * called.
     */
    private transient CouponAward couponAward;

    public BeaconsDto() {
    }

    /**
     * A missing or unknown content type reads as PLACE.
     */
    public TYPE getType() {
        // Wpcf.number gives 0 for a missing or non-numeric value, and the check below catches that
        // 0.
        int value = (int) Wpcf.number(wpcftipocontenidobeacon);
        // This bound check keeps 0 and anything past the eight constants, such as "9", from
        // indexing outside values().
        if (value < 1 || value > TYPE.values().length) {
            return TYPE.PLACE;
        }
        // Field values start at 1, hence the minus one: "3" picks values()[2], VIDEO.
        return TYPE.values()[value - 1];
    }

    public String getTypeTitle() {
        // PLACE has no case of its own and takes the default label, as would any constant added
        // later without a case.
        switch (getType()) {
            case AUDIO:
                return "Audio";
            case VIDEO:
                return "Vídeo";
            case IMAGE:
                return "Imagen";
            case URL:
                return "Web";
            case TREASURE:
                return "Tesoro";
            case RASCA:
                return "Rasca y gana";
            case RULETA:
                return "Ruleta";
            default:
                return "Lugar";
        }
    }

    /**
     * The major and minor identifiers of the radio beacon are the ones this post registers.
     */
    public boolean isSameBeacon(Beacon beacon) {
        // A post without a major or minor reads them as 0, so it matches only a beacon whose
        // identifiers are 0.
        return beacon.getId2().toInt() == getMajor() && beacon.getId3().toInt() == getMinor();
    }

    /**
     * A distance of -1 (not computable) is never in range.
     */
    public boolean isInRange(double meters) {
        double radius;
        try {
            // Wpcf.first gives "" for a missing radius, which Double.parseDouble rejects, so the
            // catch below covers the missing field too.
            radius = Double.parseDouble(Wpcf.first(wpcfdistanciabeacon));
        } catch (NumberFormatException e) {
            // With a radius of 0, only a distance of exactly 0 counts as in range.
            radius = 0;
        }
        // Example: a radius of "5" takes 3.2 metres as in range and 7 metres as out of it; the
        // lower bound is what rejects -1.
        return meters >= 0 && meters <= radius;
    }

    public String getTitle() {
        return Wpcf.rendered(title);
    }

    public String getDescription() {
        return Wpcf.first(wpcfdescripcionbeacon);
    }

    public String getLink() {
        // Null becomes "" so callers can use the link without a check.
        return link == null ? "" : link;
    }

    /**
     * The medium size of the featured image, or "" when the beacon has none.
     */
    public String getImageUrl() {
        // getMediumUrl already falls back to the full-size url, so "" here means neither size was
        // sent.
        String url = better_featured_image == null ? null : better_featured_image.getMediumUrl();
        return url == null ? "" : url;
    }

    public String getTitlePrivate() {
        return Wpcf.first(wpcftituloprivado);
    }

    public String getCustomId() {
        return Wpcf.first(wpcfcustomid);
    }

    public int getMajor() {
        // 0 when the field is missing or not a whole number.
        return (int) Wpcf.number(wpcfmajor);
    }

    public int getMinor() {
        return (int) Wpcf.number(wpcfminor);
    }

    public boolean hasPlace() {
        // A missing or non-numeric place id reads as 0, so such a beacon has no place.
        return getPlaceId() > 0;
    }

    public int getPlaceId() {
        return (int) Wpcf.number(_wpcf_belongs_lugar_id);
    }

    public String getAudioTitle() {
        return Wpcf.first(wpcftituloaudio);
    }

    public String getAudioDescription() {
        return Wpcf.first(wpcfdescripcionaudio);
    }

    public String getAudioUrl() {
        return Wpcf.first(wpcfaudio);
    }

    public String getAudioImageUrl() {
        return Wpcf.first(wpcfimagenaudio);
    }

    public String getVideoUrl() {
        return Wpcf.first(wpcfvideo);
    }

    public String getVideoTitle() {
        return Wpcf.first(wpcftitulovideo);
    }

    public String getVideoDescription() {
        return Wpcf.first(wpcfdescripcionvideo);
    }

    public String getImageFromImageType() {
        return Wpcf.first(wpcfimagen);
    }

    public String getDescritionFromImageType() {
        return Wpcf.first(wpcfdescripcionimagen);
    }

    public String getWebsiteFromTypeUrl() {
        return Wpcf.first(wpcfweb);
    }

    public String getGift() {
        return Wpcf.first(wpcfregalo);
    }

    public String getTitleGift() {
        return Wpcf.first(wpcftituloregalo);
    }

    public String getCodeGift() {
        return Wpcf.first(wpcfcodigoregalo);
    }

    public String getDescriptionGift() {
        return Wpcf.first(wpcfdescripcionregalo);
    }

    /**
     * "dd/MM/yyyy", or "" without a date.
     */
    public String getValidUntilGift() {
        // Also "" when the stored value is 0 or not a number, since Wpcf.date treats both as no
        // date.
        return Wpcf.date(wpcfvalidohastaregalo);
    }

    public String getRascaImageUrl() {
        return Wpcf.first(wpcfimagenrasca);
    }

    public String getRascaGift() {
        return Wpcf.first(wpcfregalorasca);
    }

    public String getRascaCode() {
        return Wpcf.first(wpcfcodigorasca);
    }

    public String getRascaTitle() {
        return Wpcf.first(wpcftitulorasca);
    }

    public String getRascaDescription() {
        return Wpcf.first(wpcfdescripcionrasca);
    }

    /**
     * Reads the rasca expiry, not the gift one, in the same "dd/MM/yyyy" form.
     */
    public String getValidUntil() {
        return Wpcf.date(wpcfvalidohastarasca);
    }

    /**
     * Set while the beacon is being received; not part of the post.
     */
    public boolean isNear() {
        return near;
    }

    public void setNear(boolean near) {
        this.near = near;
    }

    /**
     * The roulette prize a RULETA coupon stands for; not part of the post.
     */
    public CouponAward getCouponAward() {
        return couponAward;
    }

    public void setCouponAward(CouponAward couponAward) {
        this.couponAward = couponAward;
    }

    /**
     * Two copies of the same post are equal, whichever request they came from.
     */
    @Override
    public boolean equals(Object o) {
        // Compares ids only, so any two posts parsed without an id, both 0, are equal.
        return o instanceof BeaconsDto && ((BeaconsDto) o).id == id;
    }

    @Override
    public int hashCode() {
        // Returns the id itself, which keeps equal objects on equal hash codes in sets and maps.
        return id;
    }
}
