/*
 * Common base of request entities: the IRequest marker plus Serializable, with no fields.
 */
package com.dordario.read.entites;

import java.io.Serializable;

public abstract class AbstractRequest implements IRequest, Serializable {
}
