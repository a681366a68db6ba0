/*
 * Carries one intro wizard step, deserialized from JSON, and lets it pass between Android
 * components as a Parcelable. Gson maps hyphenated custom-field keys onto list fields through
 * SerializedName. writeToParcel and the Parcel constructor move a subset of the fields in the same
 * fixed order, flattening the title to a plain string. ComparatorOrder sorts steps by the first
 * entry of the order field and uses 10 for any step whose order cannot be read.
 */
package com.galtarel.calixtina.data.model.dtos;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Comparator;
import java.util.List;

public class IntroDto implements Parcelable {

    private int id;
    private String date;
    private String date_gmt;
    private GuidBean guid;
    private String modified;
    private String modified_gmt;
    private String slug;
    private String status;
    private String type;
    private String link;
    private TitleBean title;
    private String template;
    private RestApiEnablerBean rest_api_enabler;
    /**
     * Custom fields arrive as JSON arrays; this class reads only the first entry of the order
     * list.
     */
    @SerializedName("wpcf-texto-intro")
    private List<String> wpcftextointro;
    @SerializedName("wpcf-imagen-wizard")
    private List<String> wpcfimagenwizard;
    @SerializedName("wpcf-orden-wizard")
    private List<String> wpcfordenwizard;

    /**
     * Reads values in exactly the order writeToParcel writes them, so the two must change
     * together. The title comes back as titleString, while title, guid and rest_api_enabler stay
     * null after unparcelling.
     */
    public IntroDto(Parcel in) {
        id = in.readInt();
        date = in.readString();
        date_gmt = in.readString();
        modified = in.readString();
        modified_gmt = in.readString();
        slug = in.readString();
        status = in.readString();
        type = in.readString();
        link = in.readString();
        template = in.readString();
        titleString = in.readString();
        wpcftextointro = in.createStringArrayList();
        wpcfimagenwizard = in.createStringArrayList();
        wpcfordenwizard = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(date);
        dest.writeString(date_gmt);
        dest.writeString(modified);
        dest.writeString(modified_gmt);
        dest.writeString(slug);
        dest.writeString(status);
        dest.writeString(type);
        dest.writeString(link);
        dest.writeString(template);
        // Prefers the rendered title from JSON and otherwise passes on the titleString from an
        // earlier parcel, so the text survives repeated round trips.
        if(title != null) {
            dest.writeString(title.getRendered());
        }else {
            dest.writeString(titleString);
        }
        dest.writeStringList(wpcftextointro);
        dest.writeStringList(wpcfimagenwizard);
        dest.writeStringList(wpcfordenwizard);
    }

    /**
     * Zero means the parcel contains no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this static CREATOR to rebuild instances from a parcel.
     */
    public static final Creator<IntroDto> CREATOR = new Creator<IntroDto>() {
        @Override
        public IntroDto createFromParcel(Parcel in) {
            return new IntroDto(in);
        }

        @Override
        public IntroDto[] newArray(int size) {
            return new IntroDto[size];
        }
    };

    /**
     * Any failure, such as a null or empty list or text that is not a number, leaves the default
     * of 10, so such steps sort after those ordered 1 to 9.
     */
    private int getOrder() {
        int order = 10;
        try {
            order = Integer.parseInt(wpcfordenwizard.get(0));
        }catch (Exception e) {}
        return order;
    }

    public static class ComparatorOrder implements Comparator<IntroDto> {
        public int compare(IntroDto left, IntroDto right) {
            // Sorts in ascending order. For example, order 2 against an unreadable order gives 2 -
            // 10 = -8, so the step with order 2 comes first.
            return left.getOrder() - right.getOrder();
        }
    }

    public int getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public String getDate_gmt() {
        return date_gmt;
    }

    public GuidBean getGuid() {
        return guid;
    }

    public String getModified() {
        return modified;
    }

    public String getModified_gmt() {
        return modified_gmt;
    }

    public String getSlug() {
        return slug;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getLink() {
        return link;
    }

    public TitleBean getTitle() {
        return title;
    }

    public String getTemplate() {
        return template;
    }

    public RestApiEnablerBean getRest_api_enabler() {
        return rest_api_enabler;
    }

    public List<String> getWpcftextointro() {
        return wpcftextointro;
    }

    public List<String> getWpcfimagenwizard() {
        return wpcfimagenwizard;
    }

    public List<String> getWpcfordenwizard() {
        return wpcfordenwizard;
    }

    public static Creator<IntroDto> getCREATOR() {
        return CREATOR;
    }

    /**
     * Wrapper for the JSON title object; only its rendered text is parcelled.
     */
    public static class TitleBean {

        private String rendered;

        public String getRendered() {
            return rendered;
        }

        public void setRendered(String rendered) {
            this.rendered = rendered;
        }
    }

    /**
     * Filled by the Parcel constructor from the flattened title.
     */
    private String titleString;

    public String getTitleString() {
        return titleString;
    }

    /**
     * Holds the same three custom-field keys as the outer class, but as single strings rather than
     * lists.
     */
    public static class RestApiEnablerBean {

        @SerializedName("wpcf-texto-intro")
        private String wpcftextointro;
        @SerializedName("wpcf-imagen-wizard")
        private String wpcfimagenwizard;
        @SerializedName("wpcf-orden-wizard")
        private String wpcfordenwizard;

        public String getWpcftextointro() {
            return wpcftextointro;
        }

        public void setWpcftextointro(String wpcftextointro) {
            this.wpcftextointro = wpcftextointro;
        }

        public String getWpcfimagenwizard() {
            return wpcfimagenwizard;
        }

        public void setWpcfimagenwizard(String wpcfimagenwizard) {
            this.wpcfimagenwizard = wpcfimagenwizard;
        }

        public String getWpcfordenwizard() {
            return wpcfordenwizard;
        }

        public void setWpcfordenwizard(String wpcfordenwizard) {
            this.wpcfordenwizard = wpcfordenwizard;
        }
    }

    public static class GuidBean {

        private String rendered;

        public String getRendered() {
            return rendered;
        }

        public void setRendered(String rendered) {
            this.rendered = rendered;
        }
    }
}
