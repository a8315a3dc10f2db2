/*
 * Parses a first-payment response in two stages. The outer JSON yields the data string, which is
 * parsed again into FirstPayRespData. code, desc, orderNo and shortCardNo all read from that inner
 * object. Setters also write into it, and getData serializes it afresh whenever no raw string is
 * held.
 */
package com.seltalix.pay.bean.resp;

import com.seltalix.common.model.SignedPayload;
import com.seltalix.common.util.JsonUtils;
import com.google.gson.annotations.Expose;

public class FirstPayResp extends SignedPayload {
	private static final long serialVersionUID = 1L;

	@Expose
	private String data;

	private FirstPayRespData dataObj = new FirstPayRespData();

	public static FirstPayResp getInstanceFromJson(String json) {
		// There is no try/catch here, unlike the other response parsers, so malformed input throws
		// to the caller instead of returning null.
		FirstPayResp resp = JsonUtils.fromJson(json, FirstPayResp.class);
		resp.dataObj = JsonUtils.fromJson(resp.getData(), FirstPayRespData.class);
		return resp;
	}

	public Integer getCode() {
		return dataObj.getCode();
	}

	public String getData() {
		return (data == null) ? getNewData() : data;
	}

	public String getDesc() {
		return dataObj.getDesc();
	}

	public String getNewData() {
		return JsonUtils.toJson(dataObj);
	}

	public String getOrderNo() {
		return dataObj.getOrderNo();
	}

	public String getShortCardNo() {
		return dataObj.getShortCardNo();
	}

	public void setCode(Integer code) {
		dataObj.setCode(code);
	}

	public void setData(String data) {
		this.data = data;
	}

	public void setDesc(String desc) {
		dataObj.setDesc(desc);
	}

	public void setOrderNo(String orderNo) {
		dataObj.setOrderNo(orderNo);
	}

	public void setShortCardNo(String shortCardNo) {
		dataObj.setShortCardNo(shortCardNo);
	}
}
