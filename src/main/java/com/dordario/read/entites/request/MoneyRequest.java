/*
 * Holds modeOfPayment and userid as strings, the amount money as a float, and pageNow and pageSize
 * as ints, each write-only through a setter. Unset numbers stay 0, so a request that never calls
 * setMoney carries 0.0.
 */
package com.dordario.read.entites.request;

import com.dordario.read.entites.AbstractRequest;

import java.io.Serializable;

public class MoneyRequest extends AbstractRequest implements Serializable {
    private String modeOfPayment;
    private float money;
    private int pageNow;
    private int pageSize;
    private String userid;

    public void setModeOfPayment(String modeOfPayment) {
        this.modeOfPayment = modeOfPayment;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public void setPageNow(int pageNow) {
        this.pageNow = pageNow;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
