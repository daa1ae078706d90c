/*
 * Outgoing request carrying book_id, tel, unit_id, user_id and yzm, besides AbstractRequest's own
 * members. Each field has only a setter, so values are read back out only by serialization. Any
 * field never set stays null.
 */
package com.dordario.read.entites.request;

import com.dordario.read.entites.AbstractRequest;

import java.io.Serializable;

public class BookLendRequest extends AbstractRequest implements Serializable {
    private String book_id;
    private String tel;
    private String unit_id;
    private String user_id;
    private String yzm;

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setUnit_id(String unit_id) {
        this.unit_id = unit_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setYzm(String yzm) {
        this.yzm = yzm;
    }
}
