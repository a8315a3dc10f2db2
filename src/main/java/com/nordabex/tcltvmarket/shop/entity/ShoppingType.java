/*
 * Serializable data holder for one way to buy: a buy address, an Integer type code and its display
 * name.
 */
package com.nordabex.tcltvmarket.shop.entity;

import com.nordabex.tcltvmarket.model.entity.AutoType;

import java.io.Serializable;

public class ShoppingType implements AutoType, Serializable {

	private static final long serialVersionUID = 1L;
//FIELDS
	private String buyAddress;
	/**
	 * The type code is boxed, so it is null when unset; comparing it with == against an int
	 * unboxes it and throws on null.
	 */
	private Integer type;
	private String typeName;

	public String getBuyAddress() {
		return buyAddress;
	}

	public void setBuyAddress(String buyAddress) {
		this.buyAddress = buyAddress;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
}
