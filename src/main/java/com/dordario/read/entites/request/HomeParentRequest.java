/*
 * Gathers the fields of a request on top of AbstractRequest: personal details such as name,
 * nick_name, sex, id_card, img_path and tel, a role_id and user_id, pwd, paymentPassword,
 * identityToken and code, plus other_id, other_type, tuisong_id, bos and flag. Every field is a
 * String that starts null and is stored and returned unchanged, so no format rules for tel,
 * id_card or sex are enforced here. Because toString is not overridden, printing an instance shows
 * only the class name and hash code, not the field values.
 */
package com.dordario.read.entites.request;

import com.dordario.read.entites.AbstractRequest;

import java.io.Serializable;

/**
 * 请求实体类
 */
public class HomeParentRequest extends AbstractRequest implements Serializable {


    /**
     * This serialVersionUID equals the one in ParentBuyRequest and TeachersRequest; that causes no
     * clash because Java serialization also matches the class name, so each class can change its
     * own value independently.
     */
    private static final long serialVersionUID = 3437571105626701832L;
    private String id;
    private String name;
    private String nick_name;
    private String sex;
    private String id_card;
    private String img_path;
    private String tel;
    private String role_id;
    /**
     * pwd and paymentPassword are separate fields; setting one never touches the other.
     */
    private String pwd;
    private String user_id;

    /**
     * TeachersRequest declares the same eight fields, other_id through flag, with matching
     * accessors.
     */
    private String other_id;
    private String code;
    private String other_type;
    private String tuisong_id;
    private String bos;
    private String paymentPassword;
    private String identityToken;
    /**
     * flag and bos are free strings; no allowed values are defined or checked here.
     */
    private String flag;

    public String getBos() {
        return bos;
    }

    public String getCode() {
        return code;
    }

    public String getFlag() {
        return flag;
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

    public String getRole_id() {
        return role_id;
    }

    public String getSex() {
        return sex;
    }

    public String getTel() {
        return tel;
    }

    public String getTuisong_id() {
        return tuisong_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setBos(String bos) {
        this.bos = bos;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFlag(String flag) {
        this.flag = flag;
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

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setTuisong_id(String tuisong_id) {
        this.tuisong_id = tuisong_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
