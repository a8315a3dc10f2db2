/*
 * Serializable data holder for one color entry of a handle item, holding a single color string.
 */
package com.nordabex.tcltvmarket.shop.entity;

import com.nordabex.tcltvmarket.model.entity.AutoType;

import java.io.Serializable;

public class HandleColorInfo implements AutoType, Serializable {

	private static final long serialVersionUID = 1L;
//FIELDS
	private String color;

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}
}
