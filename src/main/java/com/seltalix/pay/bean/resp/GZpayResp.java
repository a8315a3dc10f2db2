/*
 * Reads code and desc straight from a flat JSON object, with no inner data string to parse and no
 * signature field, so getCode reads the top-level code directly.
 */
package com.seltalix.pay.bean.resp;

import com.seltalix.common.util.JsonUtils;

import java.io.Serializable;

/**
 * 广电支付下单响应，平铺的JSON，无签名。
 */
public class GZpayResp implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer code;
	private String desc;

	/** Returns null on malformed input. */
	public static GZpayResp getInstanceFromJson(String json) {
		GZpayResp result = null;
		try {
			result = JsonUtils.fromJson(json, GZpayResp.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public Integer getCode() {
		return code;
	}

	public String getDesc() {
		return desc;
	}
}
