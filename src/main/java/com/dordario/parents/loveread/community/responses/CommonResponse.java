/*
 * Gson reads only msg; other fields in the reply are ignored.
 */
package com.dordario.parents.loveread.community.responses;

/**
 * A reply whose data is not read: only the message is shown.
 */
public class CommonResponse {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
