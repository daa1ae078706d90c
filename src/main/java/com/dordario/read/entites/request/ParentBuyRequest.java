/*
 * Carries the parameters of a purchase-related request on top of AbstractRequest: book, goods,
 * order, unit and parent ids, a payment mode string and paging values, each stored and returned
 * without checks.
 */
package com.dordario.read.entites.request;

import com.dordario.read.entites.AbstractRequest;

import java.io.Serializable;

public class ParentBuyRequest extends AbstractRequest implements Serializable {
    /**
     * This is the same number as in HomeParentRequest and TeachersRequest; serialization checks it
     * per class, so the match has no effect.
     */
    private static final long serialVersionUID = 3437571105626701832L;
    private String book_id;
    private String unit_id;
    /**
     * Unlike in BookRequest, the paging fields have no initializer, so a request whose paging was
     * never set carries pageNow 0 and pageSize 0.
     */
    private int pageNow;
    private int pageSize;
    /**
     * Kept as free text; this class defines no allowed payment modes.
     */
    private String modeOfPayment;
    private String order_id;
    private String goods_id;
    private String parent_id;

    public String getBook_id() {
        return book_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getModeOfPayment() {
        return modeOfPayment;
    }

    public String getOrder_id() {
        return order_id;
    }

    public int getPageNow() {
        return pageNow;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getParent_id() {
        return parent_id;
    }

    public String getUnit_id() {
        return unit_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setModeOfPayment(String modeOfPayment) {
        this.modeOfPayment = modeOfPayment;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setPageNow(int pageNow) {
        this.pageNow = pageNow;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public void setUnit_id(String unit_id) {
        this.unit_id = unit_id;
    }
}
