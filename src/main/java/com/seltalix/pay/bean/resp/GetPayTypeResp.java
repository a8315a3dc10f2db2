/*
 * Deserializes a pay-type response directly into its three fields through getInstanceFromJson.
 * Unlike the signed responses, there is no nested data string.
 */
package com.seltalix.pay.bean.resp;

import com.seltalix.common.util.JsonUtils;

import java.io.Serializable;

public class GetPayTypeResp implements Serializable {
	private static final long serialVersionUID = 1L;

	/** 错误码 */
	private Integer code;
	/** 错误信息 */
	private String desc;
	/** 当前支付方式 */
	private String payMethod;

	/**
	 * Parse failures are printed and return null rather than throwing. code is boxed, so an absent
	 * code stays null and should be checked before unboxing.
	 */
	public static GetPayTypeResp getInstanceFromJson(String json) {
		GetPayTypeResp op = null;
		try {
			op = JsonUtils.fromJson(json, GetPayTypeResp.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return op;
	}

	public Integer getCode() {
		return code;
	}

	public String getDesc() {
		return desc;
	}

	public String getPayMethod() {
		return payMethod;
	}

	public void setCode(Integer code) {
		this.code = code;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setPayMethod(String payMethod) {
		this.payMethod = payMethod;
	}
}
