/*
 * Holds the reply to a login: an envelope with a numeric code, a message and one DataEntity whose
 * string fields each have a plain getter and setter. Nothing here validates, trims or hides a
 * value; what is set is returned unchanged, including null.
 */
package com.dordario.parents.loveread.community.responses;

import java.io.Serializable;

public class LoginResponse implements Serializable {

    /**
     * 0 until set, so an unset code looks the same as an explicit 0.
     */
    private int code;
    /**
     * Null until setData is called, so getData().getToken() throws NullPointerException on an
     * unfilled response.
     */
    private DataEntity data;
    private String msg;

    public int getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Non-static inner class, so it is built through a response, as in response.new DataEntity(),
     * and keeps a reference to it. Because it implements Serializable, serializing it writes every
     * field as a plain string, passWord, sessionId and token included.
     */
    public class DataEntity implements Serializable {

        private String appUserId;
        private String cardNumber;
        private String delFlag;
        private String identifier;
        private String insId;
        private String insYmdhms;
        /**
         * Stored and returned exactly as set; no encoding happens in this class.
         */
        private String passWord;
        private String phone;
        private String sessionId;
        private String token;
        private String unitId;
        private String userName;

        public String getAppUserId() {
            return appUserId;
        }

        public String getCardNumber() {
            return cardNumber;
        }

        public String getDelFlag() {
            return delFlag;
        }

        public String getIdentifier() {
            return identifier;
        }

        public String getInsId() {
            return insId;
        }

        public String getInsYmdhms() {
            return insYmdhms;
        }

        public String getPassWord() {
            return passWord;
        }

        public String getPhone() {
            return phone;
        }

        public String getSessionId() {
            return sessionId;
        }

        public String getToken() {
            return token;
        }

        public String getUnitId() {
            return unitId;
        }

        public String getUserName() {
            return userName;
        }

        public void setAppUserId(String appUserId) {
            this.appUserId = appUserId;
        }

        public void setCardNumber(String cardNumber) {
            this.cardNumber = cardNumber;
        }

        public void setDelFlag(String delFlag) {
            this.delFlag = delFlag;
        }

        public void setIdentifier(String identifier) {
            this.identifier = identifier;
        }

        public void setInsId(String insId) {
            this.insId = insId;
        }

        public void setInsYmdhms(String insYmdhms) {
            this.insYmdhms = insYmdhms;
        }

        public void setPassWord(String passWord) {
            this.passWord = passWord;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
