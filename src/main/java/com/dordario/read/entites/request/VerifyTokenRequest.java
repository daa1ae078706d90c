/*
 * Holds bos, identificationCode, password, session_id and userAccount as strings. All five have
 * setters, but only password and userAccount can be read back. The other three therefore leave
 * this object only through serialization or reflection. Nothing here encrypts, hashes or checks
 * any value; each is stored exactly as given.
 */
package com.dordario.read.entites.request;

import java.io.Serializable;

/**
 * The login state the app sends, encrypted, as BaseRequest.token with every signed request.
 */
public class VerifyTokenRequest implements Serializable {
    private String bos;
    private String identificationCode;
    private String password;
    private String session_id;
    private String userAccount;

    public String getPassword() {
        return password;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setBos(String bos) {
        this.bos = bos;
    }

    public void setIdentificationCode(String identificationCode) {
        this.identificationCode = identificationCode;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }
}
