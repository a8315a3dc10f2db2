/*
 * Data holder for one entry of a list: product name, price, colour and a number, each with a
 * getter and setter. The @TableDescription annotation names its table detailListInfo, and it is
 * Serializable with a fixed serialVersionUID.
 */
package com.nordabex.tcltvmarket.shop.entity;

import com.nordabex.tcltvmarket.model.database.BaseModel;
import com.nordabex.tcltvmarket.model.database.TableDescription;
import com.nordabex.tcltvmarket.model.entity.AutoType;

import java.io.Serializable;

/**
 * 
 * 
 * 装找单列表实体类
 * 
 */
@TableDescription(name = "detailListInfo")
public class DetailListInfo extends BaseModel implements AutoType,Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * 成品名称
	 */
	private String handleName;
	/**
	 * 成品价格
	 */
	private Double handlePrice;
	/**
	 * 成品颜色
	 */
	private String color;
	private Integer number;
	public String getColor() {
		return color;
	}
	public String getHandleName() {
		return handleName;
	}
	public Double getHandlePrice() {
		return handlePrice;
	}
	public Integer getNumber() {
		return number;
	}
	public void setColor(String color) {
		this.color = color;
	}
	public void setHandleName(String handleName) {
		this.handleName = handleName;
	}
	public void setHandlePrice(Double handlePrice) {
		this.handlePrice = handlePrice;
	}
	public void setNumber(Integer number) {
		this.number = number;
	}
	@Override
	public String toString() {
		return "DetailListInfo [handleName=" + handleName + ", handlePrice="
				+ handlePrice + ", color=" + color + ", number=" + number + "]";
	}

	
}
