/*
 * Returns appDowloadPath and is_update as read-only strings. is_update is text, not a boolean, so
 * reading it means comparing strings.
 */
package com.dordario.read.entites.response;

import com.dordario.read.entites.AbstractResponse;

import java.io.Serializable;

public class CheckVersionResponse extends AbstractResponse implements Serializable {
    private String appDowloadPath;
    private String is_update;

    public String getAppDowloadPath() {
        return appDowloadPath;
    }

    public String getIs_update() {
        return is_update;
    }
}
