/*
 * Immutable pair of a display name and an id, both set once in the constructor and read back
 * through getters.
 */
package com.dordario.parents.loveread.model;

/**
 * 首页版本：名称和id（""家长版，"1"社会版）
 */
public class VersionItem {
    private String name;
    private String id;

    public VersionItem(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
