/*
 * Immutable pair of a school's id and name, both set once in the constructor.
 */
package com.dordario.parents.loveread.model;

/**
 * 学校：id和名称
 */
public class SchoolUnit {
    private String unitId;
    private String unitName;

    public SchoolUnit(String unitId, String unitName) {
        this.unitId = unitId;
        this.unitName = unitName;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getUnitName() {
        return unitName;
    }
}
