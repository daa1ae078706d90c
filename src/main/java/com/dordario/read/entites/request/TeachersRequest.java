/*
 * Carries the fields of a request on top of AbstractRequest: personal details, unit, class and
 * grade ids, passwords and tokens, and a nested Teacher object. Apart from teacher, every field is
 * a String; all of them start null, and the setters store what they are given without validation
 * or copying. Its field set mirrors HomeParentRequest, except that role_id and user_id are
 * replaced by unit_id, class_id, grade_id and teacher.
 */
package com.dordario.read.entites.request;

import com.dordario.read.entites.AbstractRequest;
import com.dordario.read.entites.ext.Teacher;

import java.io.Serializable;

/**
 * 请求实体类
 */
public class TeachersRequest extends AbstractRequest implements Serializable {


    /**
     * This matches the serialVersionUID of HomeParentRequest; since Java serialization keys it by
     * class, changing it here affects only streams of TeachersRequest.
     */
    private static final long serialVersionUID = 3437571105626701832L;
    private String id;
    private String name;
    private String nick_name;
    private String sex;
    private String id_card;
    private String img_path;
    private String tel;
    private String unit_id;
    private String pwd;
    /**
     * class_id and grade_id are plain strings; nothing here checks that the class belongs to the
     * grade or to unit_id.
     */
    private String class_id;
    private String grade_id;

    /**
     * The eight fields from other_id through flag match HomeParentRequest by name and type.
     */
    private String other_id;
    private String code;
    private String other_type;
    private String tuisong_id;
    private String bos;
    private String paymentPassword;
    private String identityToken;
    private String flag;
    /**
     * Holds a reference to the caller's Teacher object, not a copy, so changes made through
     * getTeacher after setting it affect this request too. Java-serializing this request also
     * serializes that Teacher, which then has to be Serializable itself.
     */
    private Teacher teacher;


    public String getBos() {
        return bos;
    }

    public String getClass_id() {
        return class_id;
    }

    public String getCode() {
        return code;
    }

    public String getFlag() {
        return flag;
    }

    public String getGrade_id() {
        return grade_id;
    }

    public String getId() {
        return id;
    }

    public String getId_card() {
        return id_card;
    }

    public String getIdentityToken() {
        return identityToken;
    }

    public String getImg_path() {
        return img_path;
    }

    public String getName() {
        return name;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getOther_id() {
        return other_id;
    }

    public String getOther_type() {
        return other_type;
    }

    public String getPaymentPassword() {
        return paymentPassword;
    }

    public String getPwd() {
        return pwd;
    }

    public String getSex() {
        return sex;
    }

    public Teacher getTeacher() {
        return teacher;
    }

    public String getTel() {
        return tel;
    }

    public String getTuisong_id() {
        return tuisong_id;
    }

    public String getUnit_id() {
        return unit_id;
    }

    public void setBos(String bos) {
        this.bos = bos;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setGrade_id(String grade_id) {
        this.grade_id = grade_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public void setIdentityToken(String identityToken) {
        this.identityToken = identityToken;
    }

    public void setImg_path(String img_path) {
        this.img_path = img_path;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setOther_id(String other_id) {
        this.other_id = other_id;
    }

    public void setOther_type(String other_type) {
        this.other_type = other_type;
    }

    public void setPaymentPassword(String paymentPassword) {
        this.paymentPassword = paymentPassword;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * Null is accepted and simply clears the nested object.
     */
    public void setTeacher(Teacher teacher) {
        this.teacher = teacher;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setTuisong_id(String tuisong_id) {
        this.tuisong_id = tuisong_id;
    }

    public void setUnit_id(String unit_id) {
        this.unit_id = unit_id;
    }
}
