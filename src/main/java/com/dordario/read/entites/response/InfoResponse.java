/*
 * Carries lecture data in three shapes. The first is a flat LectureFile list, and the second is
 * one LectureInfoFile with its own nested file list. The third is a LectureInfoPageView page of
 * LectureInfoFile records. All are read-only and returned as stored, not copied.
 */
package com.dordario.read.entites.response;

import com.dordario.read.entites.AbstractResponse;
import com.dordario.read.entites.ext.LectureFile;
import com.dordario.read.entites.ext.LectureInfoFile;
import com.dordario.read.entites.util.LectureInfoPageView;

import java.io.Serializable;
import java.util.List;

public class InfoResponse extends AbstractResponse implements Serializable {
    private List<LectureFile> lectureFiles;
    private LectureInfoFile lectureInfoFile;
    private LectureInfoPageView lectureInfoPageViews;

    public List<LectureFile> getLectureFiles() {
        return lectureFiles;
    }

    public LectureInfoFile getLectureInfoFile() {
        return lectureInfoFile;
    }

    public LectureInfoPageView getLectureInfoPageViews() {
        return lectureInfoPageViews;
    }
}
