/*
 * Wraps one LectureHistPageView, a page of LectureHist rows with a page number and total count. It
 * is read-only and returned as stored.
 */
package com.dordario.read.entites.response;

import com.dordario.read.entites.AbstractResponse;
import com.dordario.read.entites.util.LectureHistPageView;

import java.io.Serializable;

public class LectureHistResponse extends AbstractResponse implements Serializable {
    private LectureHistPageView lectureHistPageView;

    public LectureHistPageView getLectureHistPageView() {
        return lectureHistPageView;
    }
}
