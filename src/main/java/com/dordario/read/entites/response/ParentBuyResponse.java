/*
 * Carries the reply to a parent's book purchase: the order info, the payment mode, the payment
 * string, a Tenpay entity, a page view and an Alipay switch. Everything is set and read through
 * plain accessors, while server code and message come from AbstractResponse.
 */
package com.dordario.read.entites.response;

import com.dordario.read.entites.AbstractResponse;
import com.dordario.read.entites.ext.BookBuyOrderInfo;
import com.dordario.read.entites.ext.TenpayEnt;
import com.dordario.read.entites.util.BookPageView;

import java.io.Serializable;

public class ParentBuyResponse extends AbstractResponse implements Serializable {

	/**
	 * This is the same literal BookLendResponse uses, but serialization identifies each class by
	 * its name, so the shared number causes no clash.
	 */
	private static final long serialVersionUID = 3254307232433198153L;
	private BookBuyOrderInfo bookBuyOrderInfo;
	//支付类型（微信，支付宝支付）
	private String modeOfPayment;
	//微信，支付宝支付信息
	private String orderStr;
	private TenpayEnt tenpayEnt;
	private BookPageView bookPageView;
	/**
	 * The switch is kept as a String rather than a boolean, so its meaning depends on whatever
	 * text the handler stores, and it is null when unset.
	 */
	private String aliPaySwitch;

	public String getAliPaySwitch() {
		return aliPaySwitch;
	}

	public BookBuyOrderInfo getBookBuyOrderInfo() {
		return bookBuyOrderInfo;
	}

	public BookPageView getBookPageView() {
		return bookPageView;
	}

	public String getModeOfPayment() {
		return modeOfPayment;
	}

	public String getOrderStr() {
		return orderStr;
	}

	public TenpayEnt getTenpayEnt() {
		return tenpayEnt;
	}

	public void setAliPaySwitch(String aliPaySwitch) {
		this.aliPaySwitch = aliPaySwitch;
	}

	public void setBookBuyOrderInfo(BookBuyOrderInfo bookBuyOrderInfo) {
		this.bookBuyOrderInfo = bookBuyOrderInfo;
	}

	public void setBookPageView(BookPageView bookPageView) {
		this.bookPageView = bookPageView;
	}

	public void setModeOfPayment(String modeOfPayment) {
		this.modeOfPayment = modeOfPayment;
	}

	public void setOrderStr(String orderStr) {
		this.orderStr = orderStr;
	}

	public void setTenpayEnt(TenpayEnt tenpayEnt) {
		this.tenpayEnt = tenpayEnt;
	}


}
