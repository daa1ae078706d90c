/*
 * Carries lecture_id, video_id, parent_id and lecture_time as strings plus pageNow and pageSize as
 * ints, each write-only through a setter. lecture_time is kept as plain text, so its format is
 * whatever the caller puts in. Ints left unset stay 0, and unset strings stay null.
 */
package com.dordario.read.entites.request;

import com.dordario.read.entites.AbstractRequest;

import java.io.Serializable;

public class LectureHistRequest extends AbstractRequest implements Serializable {
    private String lecture_id;
    private String lecture_time;
    private int pageNow;
    private int pageSize;
    private String parent_id;
    private String video_id;

    public void setLecture_id(String lecture_id) {
        this.lecture_id = lecture_id;
    }

    public void setLecture_time(String lecture_time) {
        this.lecture_time = lecture_time;
    }

    public void setPageNow(int pageNow) {
        this.pageNow = pageNow;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }
}
