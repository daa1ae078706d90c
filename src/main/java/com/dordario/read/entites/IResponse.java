/*
 * The minimal contract every reply entity meets: a server code and a message for the caller.
 */
package com.dordario.read.entites;

/**
 * A response entity the server sends, encrypted, as BaseResponse.param; serverCode "200" means success.
 */
public interface IResponse {
    String getServerCode();

    String getMessage();
}
