/*
 * Serializable pair of a position string and a boxed quantity that stays null when absent, both
 * read-only.
 */
package com.dordario.read.entites.ext;

import java.io.Serializable;

public class BookProject implements Serializable {
    private String position;
    private Integer quantity;

    public String getPosition() {
        return position;
    }

    public Integer getQuantity() {
        return quantity;
    }
}
