/*
 * Serializable banner entry with an image path and a link url, both read-only, with no setters.
 */
package com.dordario.read.entites.ext;

import java.io.Serializable;

public class Banner implements Serializable {
    private String img_path;
    private String url;

    public String getImg_path() {
        return img_path;
    }

    public String getUrl() {
        return url;
    }
}
