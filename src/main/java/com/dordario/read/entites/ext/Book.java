package com.dordario.read.entites.ext;

import java.io.Serializable;

public class Book implements Serializable {
    private String author;
    private String id;
    private String name;
    private String nature_id;
    private ParentLend parentLend;
    private String path;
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

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNature_id(String nature_id) {
        this.nature_id = nature_id;
    }

    public void setParentLend(ParentLend parentLend) {
        this.parentLend = parentLend;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnit_id(String unit_id) {
        this.unit_id = unit_id;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public void setYzm(String yzm) {
        this.yzm = yzm;
    }
}
