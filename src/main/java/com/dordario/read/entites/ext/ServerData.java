/*
 * Pairs a Long type with a date string, filled either through the two-argument constructor or
 * through the setters after the no-argument constructor.
 */
package com.dordario.read.entites.ext;

import java.io.Serializable;

public class ServerData implements Serializable {
    private static final long serialVersionUID = -8859160224980071192L;

    private Long type;
    private String date;

    /**
     * Leaves both fields null until they are set.
     */
    public ServerData(){}
    public ServerData(Long type, String date){
        this.type = type;
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public Long getType() {
        return type;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setType(Long type) {
        this.type = type;
    }
}
