/*
 * Serializable type with no fields or methods, so an instance carries no data.
 */
package com.dordario.read.entites.ext;

import java.io.Serializable;

public class BookInfos implements Serializable {
}
