/*
 * Serializable, read-only record of an item with author, name, path, type, school, flags and
 * verification-style fields, all Strings. With no setters, values come only from however instances
 * are filled.
 */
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
}
