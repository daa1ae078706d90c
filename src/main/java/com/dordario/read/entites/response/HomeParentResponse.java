/*
 * Read-only reply values: bos, id, other_id, other_type, pwd, session_id and tel as strings, plus
 * validresult as a boolean. validresult is a primitive, so a reply that omits it reads as false
 * rather than null. Every string left out stays null.
 */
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
}
