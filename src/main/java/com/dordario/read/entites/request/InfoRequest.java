/*
 * Paged query holding the strings infoid, parentid and typeid plus the ints pageNow and pageSize,
 * all write-only through setters. The two ints default to 0 when unset. That is below the first
 * page number PageView uses.
 */
package com.dordario.read.entites.request;

import com.dordario.read.entites.AbstractRequest;

import java.io.Serializable;

public class InfoRequest extends AbstractRequest implements Serializable {
    private String infoid;
    private int pageNow;
    private int pageSize;
    private String parentid;
    private String typeid;

    public void setInfoid(String infoid) {
        this.infoid = infoid;
    }

    public void setPageNow(int pageNow) {
        this.pageNow = pageNow;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }
}
