/*
 * One history row for a lecture: the ins_ymdhms stamp plus the lecture's id, name and path. All
 * four are read-only strings, which only deserialization or reflection can set.
 */
package com.dordario.read.entites.ext;

import java.io.Serializable;

public class LectureHist implements Serializable {
    private String ins_ymdhms;
    private String lecture_id;
    private String lecture_name;
    private String lecture_path;

    public String getIns_ymdhms() {
        return ins_ymdhms;
    }

    public String getLecture_id() {
        return lecture_id;
    }

    public String getLecture_name() {
        return lecture_name;
    }

    public String getLecture_path() {
        return lecture_path;
    }
}
