/*
 * Serializable grade with a name and its list of ClassList entries. setClasss stores the list
 * reference as given, so later changes to that list show through, and getClasss returns null until
 * a list is set.
 */
package com.dordario.read.entites.ext;

import java.io.Serializable;
import java.util.List;

public class Grade implements Serializable {
    private List<ClassList> classs;
    private String gname;

    public List<ClassList> getClasss() {
        return classs;
    }

    public String getGname() {
        return gname;
    }

    public void setClasss(List<ClassList> classs) {
        this.classs = classs;
    }

    public void setGname(String gname) {
        this.gname = gname;
    }
}
