/*
 * One lending entry made of the ins_ymdhms stamp and lend_num, both read-only strings.
 */
package com.dordario.read.entites.ext;

import java.io.Serializable;

public class ParentLend implements Serializable {
    private String ins_ymdhms;
    private String lend_num;

    public String getIns_ymdhms() {
        return ins_ymdhms;
    }

    public String getLend_num() {
        return lend_num;
    }
}
