/*
 * Deserializes a pay-mode response into a code, a description and a payModeCode string via
 * getInstanceFromJson, with no nested signed payload.
 */
package com.seltalix.pay.bean.resp;

import com.seltalix.common.util.JsonUtils;

import java.io.Serializable;

public class PayModeResp implements Serializable {
	private static final long serialVersionUID = 1L;
	private int code;
	private String desc;
	private String payModeCode;

	/**
	 * Prints any parse exception and returns null, so the caller must null-check before calling
	 * getCode.
	 */
	public static PayModeResp getInstanceFromJson(String json) {
		PayModeResp result = null;
		try {
			result = JsonUtils.fromJson(json, PayModeResp.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public int getCode() {
		return code;
	}

	public String getDesc() {
		return desc;
	}

	public String getPayModeCode() {
		return payModeCode;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setPayModeCode(String payModeCode) {
		this.payModeCode = payModeCode;
	}
}
