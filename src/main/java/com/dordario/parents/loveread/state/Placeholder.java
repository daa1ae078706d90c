/*
 * Declares an empty class with no fields or methods.
 */
package com.dordario.parents.loveread.state;

public class Placeholder {
}
