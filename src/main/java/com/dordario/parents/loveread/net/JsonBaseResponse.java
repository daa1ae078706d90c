/*
 * Gson model of the response envelope; code reads as 0 when the reply has none.
 */
package com.dordario.parents.loveread.net;

/**
 * 基于JSON的返回外壳：code 200成功，203重新登录，其他提示msg
 */
public class JsonBaseResponse {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
