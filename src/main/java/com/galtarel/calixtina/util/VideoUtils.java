package com.galtarel.calixtina.util;

/**
 * Tells which site a video url belongs to.
 */
public class VideoUtils {

    public static boolean isFromYoutube(String url) {
        return (url.contains("youtube.com") || url.contains("youtu.be"));
    }

    public static boolean isFromVimeo(String url) {
        return url.contains("vimeo.com");
    }
}
