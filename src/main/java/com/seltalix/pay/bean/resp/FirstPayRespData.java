/*
 * Inner payload of a first-payment response: the result code, description, orderNo and
 * shortCardNo. It is filled by the second JSON parse in FirstPayResp or through that class's
 * setters.
 */
package com.seltalix.pay.bean.resp;

/**
 * Package-private, so code outside this package reaches it through FirstPayResp.
 */
class FirstPayRespData {
	@SuppressWarnings("unused")
	private Integer code;
	@SuppressWarnings("unused")
	private String desc;
	@SuppressWarnings("unused")
	private String orderNo;
	@SuppressWarnings("unused")
	private String shortCardNo;

	public Integer getCode() {
		return code;
	}

	public String getDesc() {
		return desc;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public String getShortCardNo() {
		return shortCardNo;
	}

	public void setCode(Integer code) {
		this.code = code;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setShortCardNo(String shortCardNo) {
		this.shortCardNo = shortCardNo;
	}
}
