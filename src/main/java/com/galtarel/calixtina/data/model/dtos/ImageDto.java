package com.galtarel.calixtina.data.model.dtos;

/**
 * A "media" item of the WordPress REST API: its id and the url of the file.
 */
public class ImageDto {

    private int id;
    private String source_url;
}
