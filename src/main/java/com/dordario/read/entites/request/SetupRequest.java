/*
 * Carries parent_id, parent_tel, new_parent_tel and password as strings, each set only through a
 * setter. parent_tel and new_parent_tel are separate fields, so both the old and the new value can
 * travel in one request.
 */
package com.dordario.read.entites.request;

import com.dordario.read.entites.AbstractRequest;

import java.io.Serializable;

public class SetupRequest extends AbstractRequest implements Serializable {
    private String new_parent_tel;
    private String parent_id;
    private String parent_tel;
    private String password;

    public void setNew_parent_tel(String new_parent_tel) {
        this.new_parent_tel = new_parent_tel;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public void setParent_tel(String parent_tel) {
        this.parent_tel = parent_tel;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
