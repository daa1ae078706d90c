/*
 * Holds one record with an id, a book_id, a num, an operation and a status, all kept as Strings
 * and returned exactly as set; toString renders all five fields in one readable line.
 */
package com.dordario.read.entites.ext;

import java.io.Serializable;

/**
 * @ClassName: LocalSynchro
 * @Description:用于同步的实体类
 */
public class LocalSynchro implements Serializable{

    private static final long serialVersionUID = -8834959949042830804L;

    private String id;


    private String book_id;


    /**
     * num is a String, so callers that treat it as a number must parse it themselves.
     */
    private String num;


    private String operation;


    private String status;


    public String getBook_id() {
        return book_id;
    }


    public String getId() {
        return id;
    }


    public String getNum() {
        return num;
    }


    public String getOperation() {
        return operation;
    }


    public String getStatus() {
        return status;
    }


    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public void setId(String id) {
        this.id = id;
    }


    public void setNum(String num) {
        this.num = num;
    }


    public void setOperation(String operation) {
        this.operation = operation;
    }


    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Each field is wrapped in single quotes even when null: with id "7" and the rest unset,
        // the result is LocalSynchro{id='7', book_id='null', num='null', operation='null',
        // status='null'}.
        return "LocalSynchro{" +
                "id='" + id + '\'' +
                ", book_id='" + book_id + '\'' +
                ", num='" + num + '\'' +
                ", operation='" + operation + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
