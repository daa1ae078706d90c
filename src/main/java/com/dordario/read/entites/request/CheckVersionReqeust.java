/*
 * Carries one int, versionCode, which can only be written through its setter. If it is never set,
 * it holds 0.
 */
package com.dordario.read.entites.request;

import com.dordario.read.entites.AbstractRequest;

import java.io.Serializable;

public class CheckVersionReqeust extends AbstractRequest implements Serializable {
    private int versionCode;

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
