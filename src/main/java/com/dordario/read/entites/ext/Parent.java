/*
 * A parent record of id, id_card, name and sex, all strings. Unlike most types in this package it
 * has setters as well as getters, so it can be built in code. PersonalInfoRequest carries one in
 * its parent field, and PersonalInfoResponse returns one.
 */
package com.dordario.read.entites.ext;

import java.io.Serializable;

public class Parent implements Serializable {
    private String id;
    private String id_card;
    private String name;
    private String sex;

    public String getId() {
        return id;
    }

    public String getId_card() {
        return id_card;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
