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

    public void setIns_ymdhms(String ins_ymdhms) {
        this.ins_ymdhms = ins_ymdhms;
    }

    public void setLecture_id(String lecture_id) {
        this.lecture_id = lecture_id;
    }

    public void setLecture_name(String lecture_name) {
        this.lecture_name = lecture_name;
    }

    public void setLecture_path(String lecture_path) {
        this.lecture_path = lecture_path;
    }
}
