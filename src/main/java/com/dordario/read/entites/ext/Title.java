/*
 * Groups a title string with a list of top-level Cont nodes, each of which may carry its own
 * children.
 */
package com.dordario.read.entites.ext;

import java.io.Serializable;
import java.util.List;

public class Title implements Serializable {
    private static final long serialVersionUID = -8859160224980071193L;

    private List<Cont> conts;
    private String title;

    public List<Cont> getConts() {
        return conts;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getConts.
     */
    public void setConts(List<Cont> conts) {
        this.conts = conts;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
