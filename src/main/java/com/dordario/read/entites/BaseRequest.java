/*
 * Serializable request envelope with plain accessors for client type, version, the encrypted param
 * and the token.
 */
package com.dordario.read.entites;

import java.io.Serializable;

/**
 * The body of every signed request: param is the encrypted IRequest, token the encrypted VerifyTokenRequest.
 */
public class BaseRequest implements Serializable {
    private String clientType;
    /**
     * An int, so an unset version serializes as 0.
     */
    private int appVersion;
    private String param;
    private String token;

    /**
     * Reads the same token field as getToken, under another name.
     */
    public String getAppToken() {
        return token;
    }

    public int getAppVersion() {
        return appVersion;
    }

    public String getClientType() {
        return clientType;
    }

    public String getParam() {
        return param;
    }

    public String getToken() {
        return token;
    }

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
