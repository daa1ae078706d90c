package com.dordario.read.entites.ext;

import java.io.Serializable;

public class Data implements Serializable {
    private String author;
    private String flags;
    private String id;
    private String name;
    private String path;
    private String schoolname;
    private String type;
    private String unit_id;
    private String yzm;

    public String getAuthor() {
        return author;
    }

    public String getFlags() {
        return flags;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getSchoolname() {
        return schoolname;
    }

    public String getType() {
        return type;
    }

    public String getUnit_id() {
        return unit_id;
    }

    public String getYzm() {
        return yzm;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setFlags(String flags) {
        this.flags = flags;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSchoolname(String schoolname) {
        this.schoolname = schoolname;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnit_id(String unit_id) {
        this.unit_id = unit_id;
    }

    public void setYzm(String yzm) {
        this.yzm = yzm;
    }
}
