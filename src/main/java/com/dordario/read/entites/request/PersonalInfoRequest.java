/*
 * Gathers book_id, lend_num, sex, student_id, parent_tel, unit_id and unit_name as strings,
 * pageNow and pageSize as ints, a whole Parent and a list of StudentInfo. Every field is
 * write-only through a setter, so one object can carry any mix of them. Fields left unset stay
 * null or 0.
 */
package com.dordario.read.entites.request;

import com.dordario.read.entites.AbstractRequest;
import com.dordario.read.entites.ext.Parent;
import com.dordario.read.entites.ext.StudentInfo;

import java.io.Serializable;
import java.util.List;

public class PersonalInfoRequest extends AbstractRequest implements Serializable {
    private String book_id;
    private String lend_num;
    private int pageNow;
    private int pageSize;
    private Parent parent;
    private String parent_tel;
    private String sex;
    private String student_id;
    private List<StudentInfo> studentInfoList;
    private String unit_id;
    private String unit_name;

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public void setLend_num(String lend_num) {
        this.lend_num = lend_num;
    }

    public void setPageNow(int pageNow) {
        this.pageNow = pageNow;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Stores the given Parent itself, not a copy, so later changes made through its setters show
     * in this request. The same holds for the StudentInfo list.
     */
    public void setParent(Parent parent) {
        this.parent = parent;
    }

    public void setParent_tel(String parent_tel) {
        this.parent_tel = parent_tel;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public void setStudentInfoList(List<StudentInfo> studentInfoList) {
        this.studentInfoList = studentInfoList;
    }

    public void setUnit_id(String unit_id) {
        this.unit_id = unit_id;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }
}
