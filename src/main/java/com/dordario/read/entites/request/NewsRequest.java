/*
 * Holds the strings messageType, news_id, parentdel and parentid, plus the ints flag_read, pageNow
 * and pageSize. All are write-only through setters. flag_read is an int, so like the page ints it
 * defaults to 0 when unset. parentdel is a string, so it defaults to null like the other three
 * strings.
 */
package com.dordario.read.entites.request;

import com.dordario.read.entites.AbstractRequest;

import java.io.Serializable;

public class NewsRequest extends AbstractRequest implements Serializable {
    private int flag_read;
    private String messageType;
    private String news_id;
    private int pageNow;
    private int pageSize;
    private String parentdel;
    private String parentid;

    public void setFlag_read(int flag_read) {
        this.flag_read = flag_read;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setNews_id(String news_id) {
        this.news_id = news_id;
    }

    public void setPageNow(int pageNow) {
        this.pageNow = pageNow;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setParentdel(String parentdel) {
        this.parentdel = parentdel;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }
}
