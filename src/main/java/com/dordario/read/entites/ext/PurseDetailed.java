/*
 * One row of purse history: bookname, ins_ymdhms, moneydetail, moneyresults and moneystatus.
 * Amounts and status arrive as strings, and nothing here parses or checks them. All five are
 * read-only, and PurseDetailPageView pages them.
 */
package com.dordario.read.entites.ext;

import java.io.Serializable;

public class PurseDetailed implements Serializable {
    private String bookname;
    private String ins_ymdhms;
    private String moneydetail;
    private String moneyresults;
    private String moneystatus;

    public String getBookname() {
        return bookname;
    }

    public String getIns_ymdhms() {
        return ins_ymdhms;
    }

    public String getMoneydetail() {
        return moneydetail;
    }

    public String getMoneyresults() {
        return moneyresults;
    }

    public String getMoneystatus() {
        return moneystatus;
    }
}
