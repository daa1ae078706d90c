/*
 * Describes one node of a nested content tree: a text value, an id, a type and a type name, and a
 * list of child Cont nodes that can nest to any depth.
 */
package com.dordario.read.entites.ext;

import java.util.List;

public class Cont {
    private String cont;
    /**
     * Null until set, and a leaf may leave it null or empty, so code walking the tree has to check
     * both cases before recursing.
     */
    private List<Cont> conts;
    private String id;
    private String type;
    private String typename;

    public String getCont() {
        return cont;
    }

    public List<Cont> getConts() {
        return conts;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTypename() {
        return typename;
    }

    public void setCont(String cont) {
        this.cont = cont;
    }

    public void setConts(List<Cont> conts) {
        this.conts = conts;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }
}
