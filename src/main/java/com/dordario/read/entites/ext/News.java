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

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIns_ymdhms(String ins_ymdhms) {
        this.ins_ymdhms = ins_ymdhms;
    }

    public void setIs_unread(String is_unread) {
        this.is_unread = is_unread;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitle_type(String title_type) {
        this.title_type = title_type;
    }
}
