package com.dordario.read.entites.response;

import com.dordario.read.entites.AbstractResponse;

import java.io.Serializable;

public class HomeParentResponse extends AbstractResponse implements Serializable {
    private String bos;
    private String id;
    private String other_id;
    private String other_type;
    private String pwd;
    private String session_id;
    private String tel;
    private boolean validresult;

    public String getBos() {
        return bos;
    }

    public String getId() {
        return id;
    }

    public String getOther_id() {
        return other_id;
    }

    public String getOther_type() {
        return other_type;
    }

    public String getPwd() {
        return pwd;
    }

    public String getSession_id() {
        return session_id;
    }

    public String getTel() {
        return tel;
    }

    public boolean getValidresult() {
        return validresult;
    }

    public void setBos(String bos) {
        this.bos = bos;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOther_id(String other_id) {
        this.other_id = other_id;
    }

    public void setOther_type(String other_type) {
        this.other_type = other_type;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setValidresult(boolean validresult) {
        this.validresult = validresult;
    }
}
