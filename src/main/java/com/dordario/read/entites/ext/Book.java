/*
 * Serializable book record whose fields are read-only except status, which has a setter so a
 * caller can change a book's state locally.
 */
package com.dordario.read.entites.ext;

import java.io.Serializable;

public class Book implements Serializable {
    private String author;
    private String id;
    private String name;
    private String nature_id;
    private ParentLend parentLend;
    private String path;
    /**
     * A boxed Float, so an absent price stays null and unboxing it into a float throws.
     */
    private Float price;
    private String status;
    private String synopsis;
    private String type;
    private String unit_id;
    private String unit_name;
    private String yzm;

    public String getAuthor() {
        return author;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNature_id() {
        return nature_id;
    }

    public ParentLend getParentLend() {
        return parentLend;
    }

    public String getPath() {
        return path;
    }

    public Float getPrice() {
        return price;
    }

    public String getStatus() {
        return status;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public String getType() {
        return type;
    }

    public String getUnit_id() {
        return unit_id;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public String getYzm() {
        return yzm;
    }

    /**
     * The only setter, so status is the one field a caller can change after the record is filled.
     */
    public void setStatus(String status) {
        this.status = status;
    }
}
