/*
 * Holds the reply that carries a user's integral record: an envelope with a numeric code, a
 * message and one DataEntity of plain fields, each with a bare getter and setter and no checks.
 */
package com.dordario.parents.loveread.community.responses;

import java.io.Serializable;

public class IntegralResponse implements Serializable {

    /**
     * Reads 0 until set, the same as an explicit 0.
     */
    private int code;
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
     * Non-static inner class, so one is created through a response instance, as in response.new
     * DataEntity(), and keeps a reference to it, which serialization follows too.
     */
    public class DataEntity implements Serializable {

        /**
         * A primitive int: never null, 0 when not set, and limited to 2147483647.
         */
        private int availableIntegral;
        private String delFlag;
        private String insId;
        private String insYmdhms;
        private String userId;
        private String userIntegralId;
        /**
         * A String here, while WalletBalanceResponse stores its version as an int, so the two
         * cannot be compared without conversion.
         */
        private String version;

        public int getAvailableIntegral() {
            return availableIntegral;
        }

        public String getDelFlag() {
            return delFlag;
        }

        public String getInsId() {
            return insId;
        }

        public String getInsYmdhms() {
            return insYmdhms;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserIntegralId() {
            return userIntegralId;
        }

        public String getVersion() {
            return version;
        }

        public void setAvailableIntegral(int availableIntegral) {
            this.availableIntegral = availableIntegral;
        }

        public void setDelFlag(String delFlag) {
            this.delFlag = delFlag;
        }

        public void setInsId(String insId) {
            this.insId = insId;
        }

        public void setInsYmdhms(String insYmdhms) {
            this.insYmdhms = insYmdhms;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserIntegralId(String userIntegralId) {
            this.userIntegralId = userIntegralId;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
