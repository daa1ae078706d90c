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

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLectureFiles(List<LectureFile> lectureFiles) {
        this.lectureFiles = lectureFiles;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }
}
