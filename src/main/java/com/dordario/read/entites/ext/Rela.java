/*
 * Pairs an id with a rela text. rela can be changed through its setter, while id stays read-only.
 */
package com.dordario.read.entites.ext;

import java.io.Serializable;

public class Rela implements Serializable {
    private String id;
    private String rela;

    public String getId() {
        return id;
    }

    public String getRela() {
        return rela;
    }

    public void setRela(String rela) {
        this.rela = rela;
    }
}
