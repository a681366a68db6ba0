package com.galtarel.calixtina.data.model.dtos;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Reads Toolset custom fields ("wpcf-..."), which the REST API sends as lists of strings, and the
 * rendered WordPress text fields.
 */
final class Wpcf {

    private Wpcf() {
    }

    /**
     * The first value of a custom field, or "" when the field is missing or empty.
     */
    static String first(List<String> field) {
        if (field == null || field.isEmpty() || field.get(0) == null) {
            return "";
        }
        return field.get(0);
    }

    static String rendered(RenderedBean bean) {
        if (bean == null || bean.getRendered() == null) {
            return "";
        }
        return bean.getRendered();
    }

    /**
     * Toolset stores dates as Unix seconds: "1500000000" gives "14/07/2017". A missing or
     * non-numeric value gives "".
     */
    static String date(List<String> field) {
        long seconds = number(field);
        if (seconds == 0) {
            return "";
        }
        return new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date(seconds * 1000));
    }

    /**
     * The first value read as a whole number, or 0 when it is missing or not a number.
     */
    static long number(List<String> field) {
        try {
            return Long.parseLong(first(field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
