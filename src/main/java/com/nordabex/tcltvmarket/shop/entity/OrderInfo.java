/*
 * Serializable data holder for one order: creation time, the ordered items as DetailListInfo
 * entries, total price, a state code, courier company and tracking number, and the recipient's
 * name, phone and address.
 */
package com.nordabex.tcltvmarket.shop.entity;

import com.nordabex.tcltvmarket.model.entity.AutoType;
import com.nordabex.tcltvmarket.model.entity.Group;

import java.io.Serializable;

public class OrderInfo implements AutoType, Serializable {

	private static final long serialVersionUID = 1L;
//FIELDS
	private Long createTime;
	/**
	 * The item group may be null when unset, as may every other field here.
	 */
	private Group<DetailListInfo> orderItems;
	/**
	 * The total price is boxed; check it for null before doing arithmetic with it.
	 */
	private Double totalPrice;
	/**
	 * An Integer state code whose values are not interpreted in this class; null means unset.
	 */
	private Integer state;
	private String expressCompany;
	private String expressNo;
	private String userName;
	private String phone;
	private String address;

	/**
	 * Boxed and possibly null; DateTimeUtilitis.transferLongToDate takes this type and returns an
	 * empty string for null.
	 */
	public Long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}

	public Group<DetailListInfo> getOrderItems() {
		return orderItems;
	}

	public void setOrderItems(Group<DetailListInfo> orderItems) {
		this.orderItems = orderItems;
	}

	public Double getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(Double totalPrice) {
		this.totalPrice = totalPrice;
	}

	public Integer getState() {
		return state;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	public String getExpressCompany() {
		return expressCompany;
	}

	public void setExpressCompany(String expressCompany) {
		this.expressCompany = expressCompany;
	}

	public String getExpressNo() {
		return expressNo;
	}

	public void setExpressNo(String expressNo) {
		this.expressNo = expressNo;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
