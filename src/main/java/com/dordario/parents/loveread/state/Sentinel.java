/*
 * Declares an empty class that carries no state or behaviour.
 */
package com.dordario.parents.loveread.state;

public class Sentinel {
}
