/*
 * Holds a single read-only yzm string and nothing else.
 */
package com.dordario.read.entites.ext;

import java.io.Serializable;

public class TransactionRecord implements Serializable {
    private String yzm;

    public String getYzm() {
        return yzm;
    }
}
