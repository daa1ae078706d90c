/*
 * Returns newPhone and password as read-only strings, each null when the reply leaves it out.
 */
package com.dordario.read.entites.response;

import com.dordario.read.entites.AbstractResponse;

import java.io.Serializable;

public class SetupResponse extends AbstractResponse implements Serializable {
    private String newPhone;
    private String password;

    public String getNewPhone() {
        return newPhone;
    }

    public String getPassword() {
        return password;
    }
}
