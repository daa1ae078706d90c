/*
 * Serializable reply envelope exposing sysCode, className and the still-encrypted param through
 * plain accessors. It does no decoding itself.
 */
package com.dordario.read.entites;

import java.io.Serializable;

/**
 * The body of every signed reply: sysCode "0" ok, "1" server fault, "2" logged in elsewhere; param is the
 * encrypted response entity whose fully qualified class name is className.
 */
public class BaseResponse implements Serializable {
    private String sysCode;
    private String param;
    /**
     * Names the type param holds, so param has to be decoded into exactly that class.
     */
    private String className;

    public String getClassName() {
        return className;
    }

    public String getParam() {
        return param;
    }

    public String getSysCode() {
        return sysCode;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setSysCode(String sysCode) {
        this.sysCode = sysCode;
    }
}
