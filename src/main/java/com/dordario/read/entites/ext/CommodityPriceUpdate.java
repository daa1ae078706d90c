/*
 * Carries one commodity's bar code, unit, four decimal values kept as text, an int id and a
 * selection flag; the accessors store and return values as given, with no parsing, checks or
 * copying.
 */
package com.dordario.read.entites.ext;

import java.io.Serializable;

public class CommodityPriceUpdate implements Serializable {
	private static final long serialVersionUID = -7005455436276272556L;
	/**
	 * The four *Decimal fields are Strings, so any parsing or rounding happens wherever they are
	 * read; an unset value is null, while an unset Id is 0.
	 */
	private String LowDecimal;
	private String BarCode;
	private String CommodityUnit;
	private String WholesaleDecimal;
	private String CommodityDecimal;
	private String PurchaseDecimal;
	private int Id;
	/**
	 * Defaults to false; the is_selected and set_selected pair gives bean tools a property named
	 * _selected.
	 */
	private boolean _selected;

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	public String getBarCode() {
		return BarCode;
	}
	public String getCommodityDecimal() {
		return CommodityDecimal;
	}
	public String getCommodityUnit() {
		return CommodityUnit;
	}
	public int getId() {
		return Id;
	}
	public String getLowDecimal() {
		return LowDecimal;
	}

	public String getPurchaseDecimal() {
		return PurchaseDecimal;
	}
	public String getWholesaleDecimal() {
		return WholesaleDecimal;
	}
	public boolean is_selected() {
		return _selected;
	}
	public void setBarCode(String barCode) {
		BarCode = barCode;
	}
	public void setCommodityDecimal(String commodityDecimal) {
		CommodityDecimal = commodityDecimal;
	}
	public void setCommodityUnit(String commodityUnit) {
		CommodityUnit = commodityUnit;
	}
	public void setId(int id) {
		Id = id;
	}
	public void setLowDecimal(String lowDecimal) {
		LowDecimal = lowDecimal;
	}
	public void setPurchaseDecimal(String purchaseDecimal) {
		PurchaseDecimal = purchaseDecimal;
	}
	public void setWholesaleDecimal(String wholesaleDecimal) {
		WholesaleDecimal = wholesaleDecimal;
	}
	public void set_selected(boolean _selected) {
		this._selected = _selected;
	}
}
