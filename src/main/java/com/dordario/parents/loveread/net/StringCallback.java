/*
 * Receives raw reply text; onError does nothing unless overridden.
 */
package com.dordario.parents.loveread.net;

/**
 * 基于字符串回调
 */
public interface StringCallback {

    void onSuccess(String response, int requestCode);

    default void onError(ApiException e) {
    }

}
