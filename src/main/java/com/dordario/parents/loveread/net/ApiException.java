/*
 * Carries a failure to the callbacks as a numeric code plus message text, for both HTTP errors and
 * errors reported by the server.
 */
package com.dordario.parents.loveread.net;

import com.android.volley.VolleyError;

/**
 * 错误收集类
 * <p/>
 * 包含协议错误，业务逻辑错误等等
 */
public class ApiException extends Exception {

    public int errorCode;// 错误代码
    public String errorMessage;// 错误信息

    /**
     * 要求error是VolleyError实例对象
     *
     * @param error 错误对象
     */
    public void transferVolleyError(VolleyError error) {
        // errorCode stays 0 when Volley received no HTTP response.
        if (error.networkResponse != null) {
            errorCode = error.networkResponse.statusCode;
        }
        errorMessage = error.toString();

    }

}
