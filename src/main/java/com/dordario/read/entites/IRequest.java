package com.dordario.read.entites;

/**
 * A request entity the app sends, encrypted, as BaseRequest.param.
 */
public interface IRequest {
}
