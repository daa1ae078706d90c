/*
 * Serializable class entry in which cid is read-only while cname has a setter, so a caller can
 * relabel a class without changing its id.
 */
package com.dordario.read.entites.ext;

import java.io.Serializable;

public class ClassList implements Serializable {
    private String cid;
    private String cname;

    public String getCid() {
        return cid;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }
}
