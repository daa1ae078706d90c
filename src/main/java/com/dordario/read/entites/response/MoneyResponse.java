/*
 * Holds money and orderStr as strings, a PurseDetailPageView page of PurseDetailed rows, and one
 * TenpayEnt. money is text, so turning it into a number is left to whoever reads it. All four
 * fields are read-only and come back as stored.
 */
package com.dordario.read.entites.response;

import com.dordario.read.entites.AbstractResponse;
import com.dordario.read.entites.ext.TenpayEnt;
import com.dordario.read.entites.util.PurseDetailPageView;

import java.io.Serializable;

public class MoneyResponse extends AbstractResponse implements Serializable {
    private String money;
    private String orderStr;
    private PurseDetailPageView purseDetailPageView;
    private TenpayEnt tenpayEnt;

    public String getMoney() {
        return money;
    }

    public String getOrderStr() {
        return orderStr;
    }

    public PurseDetailPageView getPurseDetailPageView() {
        return purseDetailPageView;
    }

    public TenpayEnt getTenpayEnt() {
        return tenpayEnt;
    }
}
