/*
 * One news item made of id, title, title_type, content, the ins_ymdhms stamp and is_unread. Every
 * value, is_unread included, is a string rather than a boolean or number, so reading one means
 * comparing text. No field can be set here.
 */
package com.dordario.read.entites.ext;

import java.io.Serializable;

public class News implements Serializable {
    private String content;
    private String id;
    private String ins_ymdhms;
    private String is_unread;
    private String title;
    private String title_type;

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getIns_ymdhms() {
        return ins_ymdhms;
    }

    public String getIs_unread() {
        return is_unread;
    }

    public String getTitle() {
        return title;
    }

    public String getTitle_type() {
        return title_type;
    }
}
