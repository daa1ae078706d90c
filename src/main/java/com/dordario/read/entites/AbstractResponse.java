/*
 * Base reply entity holding serverCode and message. The actsuc accessors are empty hooks that
 * return null unless a subclass overrides them.
 */
package com.dordario.read.entites;

import java.io.Serializable;

public abstract class AbstractResponse implements IResponse, Serializable {
    private String serverCode;
    private String message;

    /**
     * No field here: a subclass that needs actsuc holds it, so Gson sees one field of that name.
     */
    public Integer getActsuc() {
        return null;
    }

    public String getMessage() {
        return message;
    }

    public String getServerCode() {
        return serverCode;
    }

    /**
     * Ignores its argument; only an override stores the value.
     */
    public void setActsuc(Integer actsuc) {
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setServerCode(String serverCode) {
        this.serverCode = serverCode;
    }
}
