package com.galtarel.calixtina.data.model.dtos;

/**
 * The WordPress REST wrapper of a text field: title, content and excerpt come as
 * {"rendered": "..."}.
 */
public class RenderedBean {

    private String rendered;

    public String getRendered() {
        return rendered;
    }
}
