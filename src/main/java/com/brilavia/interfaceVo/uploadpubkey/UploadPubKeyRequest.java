/*
 * Carries the order and its two signatures after the common fields. putFields fixes the order in
 * which they appear in the XML, so reordering the puts reorders the message. Any field left unset
 * is left out of the XML rather than sent empty.
 */
package com.brilavia.interfaceVo.uploadpubkey;

import com.brilavia.base.CommonRequest;

import java.util.Map;

/**
 * First request of a new user (M056): the order, signed, for which the gateway issues the user's
 * certificate number and key.
 */
public class UploadPubKeyRequest extends CommonRequest {
	private String bizSignType;
	private String orderId;
	private String amt;
	private String merchantDisplayName;
	private String productName;
	private String unitPrice;
	private String total;
	private String merchantOrderTime;
	private String orderSign;
	private String querySign;

	public void setBizSignType(String bizSignType) {
		this.bizSignType = bizSignType;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setAmt(String amt) {
		this.amt = amt;
	}

	public void setMerchantDisplayName(String merchantDisplayName) {
		this.merchantDisplayName = merchantDisplayName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setUnitPrice(String unitPrice) {
		this.unitPrice = unitPrice;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public void setMerchantOrderTime(String merchantOrderTime) {
		this.merchantOrderTime = merchantOrderTime;
	}

	public void setOrderSign(String orderSign) {
		this.orderSign = orderSign;
	}

	public void setQuerySign(String querySign) {
		this.querySign = querySign;
	}

	/**
	 * Every key here is new to the map, so each element is appended after certNo in the order put.
	 */
	@Override
	protected void putFields(Map<String, String> fields) {
		fields.put("bizSignType", bizSignType);
		fields.put("orderId", orderId);
		fields.put("amt", amt);
		fields.put("merchantDisplayName", merchantDisplayName);
		fields.put("productName", productName);
		fields.put("unitPrice", unitPrice);
		fields.put("total", total);
		fields.put("merchantOrderTime", merchantOrderTime);
		fields.put("orderSign", orderSign);
		fields.put("querySign", querySign);
	}
}
