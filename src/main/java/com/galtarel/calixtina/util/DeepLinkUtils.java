package com.galtarel.calixtina.util;

import android.net.Uri;

import java.util.List;

/**
 * Reads the post slug out of a WordPress permalink.
 */
public class DeepLinkUtils {

    /**
     * The last non-empty path segment: "https://guide.example/ca/lugar/la-catedral/" gives
     * "la-catedral". A link without a path is returned as it is.
     */
    public static String getSlugFromLink(String link) {
        List<String> segments = Uri.parse(link).getPathSegments();
        if (segments.isEmpty()) {
            return link;
        }
        return segments.get(segments.size() - 1);
    }
}
