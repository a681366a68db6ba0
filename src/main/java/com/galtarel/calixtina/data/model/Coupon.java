/*
 * Describes a discount coupon for a place, filled from a CouponDto by mapper. It gives the price
 * after a percentage discount and day-and-month labels for the validity dates. The class is
 * Parcelable, and the Parcel constructor reads back the same fields in the order writeToParcel
 * writes them.
 */
package com.galtarel.calixtina.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.galtarel.calixtina.data.model.dtos.CouponDto;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Coupon implements Parcelable {
    public enum CouponType {
        GIFT,
        PERCENTAGE
    }

    public String title;
    public String content;
    public String excerpt;
    public int discount;
    public String thumbnailUrl;
    public String slug;

    /**
     * percent is a whole number, such as 20 for 20%, and basePrize is the price before the
     * discount.
     */
    public int percent;
    public float basePrize;

    public Date validFrom;
    public Date validTo;
    public int placeId;
    public CouponType type;


    /**
     * The reads must mirror the write order. type is not parcelled, so it comes back null after a
     * round trip.
     */
    protected Coupon(Parcel in) {
        title = in.readString();
        content = in.readString();
        excerpt = in.readString();
        discount = in.readInt();
        thumbnailUrl = in.readString();
        slug = in.readString();

        percent = in.readInt();
        basePrize = in.readFloat();
        placeId = in.readInt();

        validFrom = (Date) in.readSerializable();
        validTo = (Date) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(excerpt);
        dest.writeInt(discount);
        dest.writeString(thumbnailUrl);
        dest.writeString(slug);
        dest.writeInt(percent);
        dest.writeFloat(basePrize);
        dest.writeInt(placeId);
        dest.writeSerializable(validFrom);
        dest.writeSerializable(validTo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Coupon> CREATOR = new Creator<Coupon>() {
        @Override
        public Coupon createFromParcel(Parcel in) {
            return new Coupon(in);
        }

        @Override
        public Coupon[] newArray(int size) {
            return new Coupon[size];
        }
    };

    public Coupon(){}

    /**
     * Subtracts percent/100 of basePrize. For example, percent 20 and basePrize 50 give 50 - 0.2 ×
     * 50 = 40, and percent 0 returns basePrize unchanged.
     */
    public float getPrizeWithDiscount() {
        float percent = (((float)this.percent) / 100);
        return this.basePrize - (percent * this.basePrize);
    }

    /**
     * Uses the device's default time zone and returns "" when validFrom is null. 5 March with an
     * English locale gives "5 mar".
     */
    public String getValidFromFormated(Locale locale) {
        Calendar cal = Calendar.getInstance();
        if (validFrom != null) {
            cal.setTime(validFrom);
            int month = cal.get(Calendar.MONTH);

            return "" + cal.get(Calendar.DAY_OF_MONTH ) + " " + theMonth(locale, month).toLowerCase();
        }
        return "";
    }

    public String getValidToFormated(Locale locale) {
        Calendar cal = Calendar.getInstance();
        if (validTo != null) {
            cal.setTime(validTo);
            int month = cal.get(Calendar.MONTH);
            return "" + cal.get(Calendar.DAY_OF_MONTH ) + " " + theMonth(locale, month).toLowerCase();
        }
        return "";
    }

    /**
     * Uses Spanish abbreviations for any language code starting with "es" and English otherwise.
     * month must be Calendar's 0-based value, from 0 to 11.
     */
    private String theMonth(Locale locale, int month) {
        String[] monthNames = {};
        if (locale.getLanguage().startsWith("es")) {
            monthNames = new String[]{"Ene", "Feb", "Mar", "Abr", "May", "Jun", "Jul", "Ago", "Sep", "Oct", "Nov", "Dic"};
        } else {
            monthNames = new String[]{"Jan", "Feb", "Mar", "Apr", "May",
                    "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
        }

        return monthNames[month];
    }

    /**
     * The title, content, excerpt and the whole thumbnail chain must be non-null, or this throws
     * NullPointerException. Each optional list field is read from its first entry.
     */
    public static Coupon mapper(CouponDto dto) {
        Coupon result = new Coupon();

        result.title = dto.getTitle().getRendered();
        result.content = dto.getContent().getRendered();
        result.excerpt = dto.getExcerpt().getRendered();
        result.thumbnailUrl = dto.getBetter_featured_image().getMedia_details().getSizes().getThumbnail().getSource_url();
        result.slug = dto.getSlug();
        if (dto.getWpcfvalidodesde() != null) {
            // The first entry is seconds since the epoch, multiplied by 1000 into the milliseconds
            // Date expects, so "60" becomes 60000 ms.
            result.validFrom = new Date(Long.parseLong(dto.getWpcfvalidodesde().get(0)) * 1000);
        }
        if (dto.getWpcfvalidohasta() != null) {
            result.validTo = new Date(Long.parseLong(dto.getWpcfvalidohasta().get(0)) * 1000);
        }

        if (dto.getWpcfporcentajedescuento() != null) {
            // Strips every "%" before parsing, so "15%" gives 15. Any other text throws
            // NumberFormatException.
            result.percent = Integer.parseInt(dto.getWpcfporcentajedescuento().get(0).replace("%", ""));
        }

        if (dto.getWpcfpreciobase() != null) {
            result.basePrize = Float.parseFloat(dto.getWpcfpreciobase().get(0));
        }


        if (dto.getWpcftipocupon() != null) {
            // Any value other than these two leaves type null.
            if (dto.getWpcftipocupon().get(0).equals("obsequio")) {
                result.type = CouponType.GIFT;
            } else if (dto.getWpcftipocupon().get(0).equals("porcentaje")) {
                result.type = CouponType.PERCENTAGE;
            }
        }

        // placeId stays 0 when the list is missing or empty.
        if ((dto.get_wpcf_belongs_lugar_id() != null) && !dto.get_wpcf_belongs_lugar_id().isEmpty()) {
            result.placeId = Integer.parseInt(dto.get_wpcf_belongs_lugar_id().get(0));
        }

        return result;
    }

}
