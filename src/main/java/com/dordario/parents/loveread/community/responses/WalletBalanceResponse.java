/*
 * Holds a wallet balance reply: an envelope with a numeric code, a message and one DataEntity of
 * plain fields with bare getters and setters.
 */
package com.dordario.parents.loveread.community.responses;

import java.io.Serializable;

public class WalletBalanceResponse implements Serializable {

    /**
     * 0 until set, the same as an explicit 0.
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
     * Non-static inner class, so it is made as response.new DataEntity() and keeps a reference to
     * that response.
     */
    public class DataEntity implements Serializable {

        /**
         * A whole-number int, so a balance such as 12.5 cannot be held, values stop at 2147483647,
         * and an unset balance reads 0.
         */
        private int availableBalance;
        private String delFlag;
        private String insId;
        private String insYmdhms;
        private String userId;
        private String userWalletId;
        /**
         * An int here, while IntegralResponse stores its version as a String.
         */
        private int version;

        public int getAvailableBalance() {
            return availableBalance;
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

        public String getUserWalletId() {
            return userWalletId;
        }

        public int getVersion() {
            return version;
        }

        public void setAvailableBalance(int availableBalance) {
            this.availableBalance = availableBalance;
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

        public void setUserWalletId(String userWalletId) {
            this.userWalletId = userWalletId;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }
}
