/*
 * Describes a lecture by its author, id, name, path and synopsis, and nests the lecture's files as
 * LectureFile entries. Every field is read-only here. getLectureFiles hands back the stored list
 * itself, so changes made to that list show in this object.
 */
package com.dordario.read.entites.ext;

import java.io.Serializable;
import java.util.List;

public class LectureInfoFile implements Serializable {
    private String author;
    private String id;
    private List<LectureFile> lectureFiles;
    private String name;
    private String path;
    private String synopsis;

    public String getAuthor() {
        return author;
    }

    public String getId() {
        return id;
    }

    public List<LectureFile> getLectureFiles() {
        return lectureFiles;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getSynopsis() {
        return synopsis;
    }
}
