/*
 * Serializable purchase-order record whose fields are all Strings, including amounts, counts and
 * the timestamp, with getters only. Callers must parse balance, prices, quantity and money
 * themselves, and a malformed value fails only at that parse.
 */
package com.dordario.read.entites.ext;

import java.io.Serializable;

public class BookBuyOrderInfo implements Serializable {
    /**
     * A String rather than a number, so null or empty must be checked before parsing it.
     */
    private String balance;
    private String book_author;
    private String book_name;
    private String book_position;
    private String book_price;
    private String book_quantity;
    private String code;
    private String ins_ymdhms;
    private String money;
    private String number;
    private String path;
    private String status;
    private String unit_name;

    public String getBalance() {
        return balance;
    }

    public String getBook_author() {
        return book_author;
    }

    public String getBook_name() {
        return book_name;
    }

    public String getBook_position() {
        return book_position;
    }

    public String getBook_price() {
        return book_price;
    }

    public String getBook_quantity() {
        return book_quantity;
    }

    public String getCode() {
        return code;
    }

    public String getIns_ymdhms() {
        return ins_ymdhms;
    }

    public String getMoney() {
        return money;
    }

    public String getNumber() {
        return number;
    }

    public String getPath() {
        return path;
    }

    public String getStatus() {
        return status;
    }

    public String getUnit_name() {
        return unit_name;
    }
}
