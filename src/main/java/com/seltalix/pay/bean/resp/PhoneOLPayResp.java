/*
 * Parses the phone-bill payment reply twice: the outer JSON into data, then data into the inner
 * Data holding code, desc and orderNo.
 */
package com.seltalix.pay.bean.resp;

import com.seltalix.common.model.SignedPayload;
import com.seltalix.common.util.JsonUtils;
import com.google.gson.annotations.Expose;

/**
 * 话费支付响应: the fields live inside the JSON string in "data", signed by "sign".
 */
public class PhoneOLPayResp extends SignedPayload {
	private static final long serialVersionUID = 1L;

	@Expose
	private String data;

	private Data dataObj = new Data();

	/** Returns null on malformed input. */
	public static PhoneOLPayResp getInstanceFromJson(String json) {
		PhoneOLPayResp resp = null;
		try {
			resp = JsonUtils.fromJson(json, PhoneOLPayResp.class);
			// If this parse throws, the method still returns the outer object, with dataObj as it
			// stood.
			resp.dataObj = JsonUtils.fromJson(resp.getData(), Data.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resp;
	}

	public String getData() {
		return (data == null) ? JsonUtils.toJson(dataObj) : data;
	}

	public Integer getCode() {
		return dataObj.code;
	}

	public String getDesc() {
		return dataObj.desc;
	}

	public String getOrderNo() {
		return dataObj.orderNo;
	}

	static class Data {
		private Integer code;
		private String desc;
		private String orderNo;
	}
}
