/*
 * One unit as unit_id and unit_name, both read-only; PersonalInfoResponse returns a list of these.
 */
package com.dordario.read.entites.ext;

import java.io.Serializable;

public class Unit implements Serializable {
    private String unit_id;
    private String unit_name;

    public String getUnit_id() {
        return unit_id;
    }

    public String getUnit_name() {
        return unit_name;
    }
}
