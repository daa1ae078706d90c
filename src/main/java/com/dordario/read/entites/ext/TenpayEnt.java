/*
 * Six payment values, appid, noncestr, partnerid, prepayid, sign and timestamp, held as read-only
 * strings; even timestamp is text. Nothing here builds or checks sign. MoneyResponse carries one
 * of these in its tenpayEnt field.
 */
package com.dordario.read.entites.ext;

import java.io.Serializable;

public class TenpayEnt implements Serializable {
    private String appid;
    private String noncestr;
    private String partnerid;
    private String prepayid;
    private String sign;
    private String timestamp;

    public String getAppid() {
        return appid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
