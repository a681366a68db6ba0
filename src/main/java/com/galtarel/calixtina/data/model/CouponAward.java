package com.galtarel.calixtina.data.model;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.UUID;

/**
 * A prize won at the roulette, kept in the preferences under its slug.
 */
public class CouponAward {

    /**
     * A prize can be used for this many days after it is won.
     */
    private static final int DAYS_VALID = 30;

    private String title;
    private String description;
    private String code;
    private String expiresAt;
    private String slug;

    public CouponAward() {
    }

    /**
     * A prize just won: it gets a slug of its own, so every prize is kept, and an expiry date
     * DAYS_VALID days from now as "dd/MM/yyyy". Priority and probability only drove the draw.
     */
    public CouponAward(String title, String description, String code, String priority, String probability) {
        this.title = title;
        this.description = description;
        this.code = code;
        this.slug = "ruleta-" + UUID.randomUUID();
        Calendar expiry = Calendar.getInstance();
        expiry.add(Calendar.DAY_OF_YEAR, DAYS_VALID);
        this.expiresAt = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(expiry.getTime());
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getExpiresAt() {
        return expiresAt;
    }

    public void setExpiresAt(String expiresAt) {
        this.expiresAt = expiresAt;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }
}
