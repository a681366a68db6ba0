/*
 * Holds one coupon post as Gson fills it from JSON; unlike the other post types, its getters hand
 * back the raw wrappers and lists, so each may be null when the field is absent and callers must
 * check and read them.
 */
package com.galtarel.calixtina.data.model.dtos;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A "cupon" post of the WordPress REST API, with its Toolset custom fields and the place it
 * belongs to.
 */
public class CouponDto {

    /**
     * The post slug, the only identifier this class carries.
     */
    private String slug;
    private RenderedBean title;
    private RenderedBean content;
    private RenderedBean excerpt;
    private BetterFeaturedImageBean better_featured_image;
    /**
     * Validity bounds in Unix seconds.
     */
    @SerializedName("wpcf-valido-desde")
    private List<String> wpcfvalidodesde;
    @SerializedName("wpcf-valido-hasta")
    private List<String> wpcfvalidohasta;
    /**
     * A whole percentage, with or without a trailing "%".
     */
    @SerializedName("wpcf-porcentaje-descuento")
    private List<String> wpcfporcentajedescuento;
    @SerializedName("wpcf-precio-base")
    private List<String> wpcfpreciobase;
    /**
     * "obsequio" or "porcentaje".
     */
    @SerializedName("wpcf-tipo-cupon")
    private List<String> wpcftipocupon;
    /**
     * Gson maps this by its own name, with no SerializedName override; its first value is the
     * owning place's post id as a string.
     */
    private List<String> _wpcf_belongs_lugar_id;

    public String getSlug() {
        return slug;
    }

    public RenderedBean getTitle() {
        return title;
    }

    public RenderedBean getContent() {
        return content;
    }

    public RenderedBean getExcerpt() {
        return excerpt;
    }

    public BetterFeaturedImageBean getBetter_featured_image() {
        return better_featured_image;
    }

    /**
     * Raw list: the Unix seconds are not turned into a date here, unlike the dates of the other
     * posts.
     */
    public List<String> getWpcfvalidodesde() {
        return wpcfvalidodesde;
    }

    public List<String> getWpcfvalidohasta() {
        return wpcfvalidohasta;
    }

    public List<String> getWpcfporcentajedescuento() {
        return wpcfporcentajedescuento;
    }

    public List<String> getWpcfpreciobase() {
        return wpcfpreciobase;
    }

    public List<String> getWpcftipocupon() {
        return wpcftipocupon;
    }

    public List<String> get_wpcf_belongs_lugar_id() {
        return _wpcf_belongs_lugar_id;
    }
}
