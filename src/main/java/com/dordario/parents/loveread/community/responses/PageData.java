/*
 * Generic base that each list reply's DataEntity extends with its own entry type, so Gson fills
 * list with that type; pageNum and total read as 0 when absent.
 */
package com.dordario.parents.loveread.community.responses;

import java.util.List;

/**
 * The paged "data" of the community list replies: {pageNum, total, list}.
 */
public class PageData<T> {
    private int pageNum;
    private int total;
    private List<T> list;

    public int getPageNum() {
        return pageNum;
    }

    public int getTotal() {
        return total;
    }

    public List<T> getList() {
        return list;
    }
}
