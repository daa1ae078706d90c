/*
 * Receives decoded typed replies or failures from signed object requests.
 */
package com.dordario.parents.loveread.net;

/**
 * 基于实体类回调
 */
public interface ResponseCallback<T> {

    void onResponse(com.dordario.read.entites.IResponse response, int requestCode);

    void onError(ApiException e);

}
