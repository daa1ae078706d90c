/*
 * Holds one Parent, a LendHistPageView page of Book records, and lists of Grade, StudentInfo, Rela
 * and Unit. Only grades has a setter; the rest are read-only. Every getter returns the stored
 * object itself, not a copy. The StudentInfo list sits under the plain name list, so getList is
 * its accessor.
 */
package com.dordario.read.entites.response;

import com.dordario.read.entites.AbstractResponse;
import com.dordario.read.entites.ext.Grade;
import com.dordario.read.entites.ext.Parent;
import com.dordario.read.entites.ext.Rela;
import com.dordario.read.entites.ext.StudentInfo;
import com.dordario.read.entites.ext.Unit;
import com.dordario.read.entites.util.LendHistPageView;

import java.io.Serializable;
import java.util.List;

public class PersonalInfoResponse extends AbstractResponse implements Serializable {
    private List<Grade> grades;
    private LendHistPageView lendHistPageView;
    private List<StudentInfo> list;
    private Parent parent;
    private List<Rela> rela;
    private List<Unit> unit;

    public List<Grade> getGrades() {
        return grades;
    }

    public LendHistPageView getLendHistPageView() {
        return lendHistPageView;
    }

    public List<StudentInfo> getList() {
        return list;
    }

    public Parent getParent() {
        return parent;
    }

    public List<Rela> getRela() {
        return rela;
    }

    public List<Unit> getUnit() {
        return unit;
    }

    public void setGrades(List<Grade> grades) {
        this.grades = grades;
    }
}
