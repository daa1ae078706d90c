/*
 * Describes a student as ten strings: class_id, real_id, unit_id and seven student_ values.
 * Setters exist only for the student_ fields. That means class_id, real_id and unit_id can be
 * filled only by deserialization or reflection, while the others can also be set in code.
 * PersonalInfoRequest sends a list of these, and PersonalInfoResponse returns one.
 */
package com.dordario.read.entites.ext;

import java.io.Serializable;

public class StudentInfo implements Serializable {
    private String class_id;
    private String real_id;
    private String student_class;
    private String student_id;
    private String student_name;
    private String student_num;
    private String student_rela;
    private String student_sex;
    private String student_unit;
    private String unit_id;

    public String getClass_id() {
        return class_id;
    }

    public String getReal_id() {
        return real_id;
    }

    public String getStudent_class() {
        return student_class;
    }

    public String getStudent_id() {
        return student_id;
    }

    public String getStudent_name() {
        return student_name;
    }

    public String getStudent_num() {
        return student_num;
    }

    public String getStudent_rela() {
        return student_rela;
    }

    public String getStudent_sex() {
        return student_sex;
    }

    public String getStudent_unit() {
        return student_unit;
    }

    public String getUnit_id() {
        return unit_id;
    }

    /**
     * Setting student_class leaves class_id as it was, and setStudent_unit leaves unit_id alone.
     * Each name-and-id pair is kept in two independent fields, so changing one never updates the
     * other.
     */
    public void setStudent_class(String student_class) {
        this.student_class = student_class;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    public void setStudent_num(String student_num) {
        this.student_num = student_num;
    }

    public void setStudent_rela(String student_rela) {
        this.student_rela = student_rela;
    }

    public void setStudent_sex(String student_sex) {
        this.student_sex = student_sex;
    }

    public void setStudent_unit(String student_unit) {
        this.student_unit = student_unit;
    }
}
