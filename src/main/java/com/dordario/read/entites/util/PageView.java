/*
 * Subclasses only fix E. The three fields are read-only, so a page comes only from deserialization
 * or reflection. getRecords returns the stored list itself, or null if none was filled.
 */
package com.dordario.read.entites.util;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a paged list: the page number (from 1), the total row count and the page's records.
 */
public abstract class PageView<E> implements Serializable {
    private int pageNow;
    private int rowCount;
    private List<E> records;

    public int getPageNow() {
        return pageNow;
    }

    public List<E> getRecords() {
        return records;
    }

    public int getRowCount() {
        return rowCount;
    }
}
