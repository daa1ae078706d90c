/*
 * Payment option for a selection list: type and name are fixed at construction, and only checked
 * changes, through setChecked.
 */
package com.dordario.parents.loveread.model;

/**
 * 支付方式：type 0支付宝，1微信，2押金
 */
public class PayType {
    private int type;
    private String name;
    private boolean checked;

    public PayType(int type, String name, boolean checked) {
        this.type = type;
        this.name = name;
        this.checked = checked;
    }

    public int getType() {
        return type;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
