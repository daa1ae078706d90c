/*
 * Serializable message holder exposing a single read-only type string.
 */
package com.dordario.read.entites.ext;

import java.io.Serializable;

public class AndroidpnMessage implements Serializable {
    private String type;

    public String getType() {
        return type;
    }
}
