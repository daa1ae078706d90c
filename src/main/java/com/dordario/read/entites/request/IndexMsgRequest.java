/*
 * Carries only mach_type besides AbstractRequest's members. It is a string set through its setter
 * and null otherwise.
 */
package com.dordario.read.entites.request;

import com.dordario.read.entites.AbstractRequest;

import java.io.Serializable;

public class IndexMsgRequest extends AbstractRequest implements Serializable {
    private String mach_type;

    public void setMach_type(String mach_type) {
        this.mach_type = mach_type;
    }
}
