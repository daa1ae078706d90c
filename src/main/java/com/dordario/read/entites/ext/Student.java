/*
 * An empty serializable type with no fields or methods of its own.
 */
package com.dordario.read.entites.ext;

import java.io.Serializable;

public class Student implements Serializable {
}
