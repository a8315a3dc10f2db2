/*
 * Holds the order's fields, which are set once in the constructor, plus two signatures that are
 * set afterwards. The constructor computes amt once as unitPrice times total using BigDecimal. A
 * price or quantity that does not parse leaves amt null instead of failing.
 */
package com.brilavia.third;

import java.math.BigDecimal;

/**
 * The merchant's order. The amount is the unit price times the quantity.
 */
public class OrderInfo {
	private String merchantName;
	private String productName;
	private String payType;
	private String total;
	private String unitPrice;
	private String amt;
	private String merchantOrderTime;
	private String orderId;
	private String orderTime;
	private String orderInfoRemark;
	private String orderInfoExt;
	private String orderSign;
	private String querySign;

	public OrderInfo(String merchantName, String productName, String payType,
			String total, String unitPrice, String merchantOrderTime,
			String orderId, String orderTime, String orderInfoRemark,
			String orderInfoExt) {
		this.merchantName = merchantName;
		this.productName = productName;
		this.payType = payType;
		this.total = total;
		this.unitPrice = unitPrice;
		this.merchantOrderTime = merchantOrderTime;
		this.orderId = orderId;
		this.orderTime = orderTime;
		this.orderInfoRemark = orderInfoRemark;
		this.orderInfoExt = orderInfoExt;
		try {
			// An exact decimal product: unitPrice 0.10 and total 3 give 0.30, since the scales
			// add; toPlainString keeps the result out of exponent form such as 3E+2.
			amt = new BigDecimal(unitPrice).multiply(new BigDecimal(total)).toPlainString();
		} catch (RuntimeException e) {
			amt = null;
		}
	}

	public String getMerchantName() {
		return merchantName;
	}

	public String getProductName() {
		return productName;
	}

	public String getPayType() {
		return payType;
	}

	public String getTotal() {
		return total;
	}

	public String getUnitPrice() {
		return unitPrice;
	}

	public String getAmt() {
		return amt;
	}

	public String getMerchantOrderTime() {
		return merchantOrderTime;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public String getOrderInfoRemark() {
		return orderInfoRemark;
	}

	public String getOrderInfoExt() {
		return orderInfoExt;
	}

	public String getOrderSign() {
		return orderSign;
	}

	/**
	 * The signatures are not constructor arguments, so they can be set once the order is built.
	 */
	public void setOrderSign(String orderSign) {
		this.orderSign = orderSign;
	}

	public String getQuerySign() {
		return querySign;
	}

	public void setQuerySign(String querySign) {
		this.querySign = querySign;
	}
}
