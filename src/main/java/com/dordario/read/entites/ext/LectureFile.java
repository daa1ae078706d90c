/*
 * Holds a lecture file's id, name and path; with no setters, only deserialization or reflection
 * fills them.
 */
package com.dordario.read.entites.ext;

import java.io.Serializable;

public class LectureFile implements Serializable {
    private String id;
    private String name;
    private String path;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
