package com.dordario.read.entites.ext;

import java.io.Serializable;

public class BookBuyOrderInfo implements Serializable {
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

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBook_author(String book_author) {
        this.book_author = book_author;
    }

    public void setBook_name(String book_name) {
        this.book_name = book_name;
    }

    public void setBook_position(String book_position) {
        this.book_position = book_position;
    }

    public void setBook_price(String book_price) {
        this.book_price = book_price;
    }

    public void setBook_quantity(String book_quantity) {
        this.book_quantity = book_quantity;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setIns_ymdhms(String ins_ymdhms) {
        this.ins_ymdhms = ins_ymdhms;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }
}
