/*
 * Builds a signed request from a SeltaLixReq$SeltaLixReqData holder for amount, appId, atetId,
 * coupon, isReceipt, orderNo and userId. getJsonObject reads getData, stores CipherUtils.encrypt
 * of it with the given key in the inherited sign field, and returns a JSONObject holding data and
 * sign. requestChk always returns true, so no field is required before signing.
 */
package com.seltalix.pay.bean.req;

import com.seltalix.common.model.SignedData;
import com.seltalix.common.util.CipherUtils;
import com.seltalix.common.util.JsonUtils;
import com.google.gson.annotations.Expose;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SeltaLixReq extends SignedData {
	private static final long serialVersionUID = 1L;

	@Expose
	private String data;
	/**
	 * Setters write here, but once setData has been called, getData ignores this holder.
	 */
	private SeltaLixReq$SeltaLixReqData dataObj = new SeltaLixReq$SeltaLixReqData();

	public Integer getAmount() {
		return dataObj.getAmount();
	}

	public String getAppId() {
		return dataObj.getAppId();
	}

	public String getAtetId() {
		return dataObj.getAtetId();
	}

	public Integer getCoupon() {
		return dataObj.getCoupon();
	}

	public String getData() {
		// Returns the setData string as given; otherwise serializes dataObj again, so the result
		// reflects its current field values.
		if (data == null) {
			return getNewData();
		} else {
			return data;
		}
	}

	public Integer getIsReceipt() {
		return dataObj.getIsReceipt();
	}

	public JSONObject getJsonObject(String aesKey) {
		JSONObject obj = null;

		if (this.requestChk()) {
			Map<String, Object> map = new HashMap<>();

			////////////////////////////////////////////////////////////
			// 设置参数
			String data = this.getData();
			////////////////////////////////////////////////////////////

			////////////////////////////////////////////////////////////
			// 获取签名
			sign = CipherUtils.encrypt(data, aesKey);
			////////////////////////////////////////////////////////////

			////////////////////////////////////////////////////////////
			// 放入Map
			map.put("data", data);
			// data and sign both come from the same local string, so the pair stays consistent
			// even if setters run afterwards.
			map.put("sign", sign);
			////////////////////////////////////////////////////////////

			////////////////////////////////////////////////////////////
			// 生成json
			obj = new JSONObject(map);
			////////////////////////////////////////////////////////////
		}

		return obj;
	}

	public String getNewData() {
		return JsonUtils.toJson(dataObj);
	}

	public String getOrderNo() {
		return dataObj.getOrderNo();
	}

	public Integer getUserId() {
		return dataObj.getUserId();
	}

	public boolean requestChk() {
		// No field is checked, so the null branch in getJsonObject is never taken here.
		return true;
	}

	public void setAmount(Integer amount) {
		dataObj.setAmount(amount);
	}

	public void setAppId(String appId) {
		dataObj.setAppId(appId);
	}

	public void setAtetId(String atetId) {
		dataObj.setAtetId(atetId);
	}

	public void setCoupon(Integer coupon) {
		dataObj.setCoupon(coupon);
	}

	public void setData(String data) {
		this.data = data;
	}

	public void setIsReceipt(Integer isReceipt) {
		dataObj.setIsReceipt(isReceipt);
	}

	public void setOrderNo(String orderNo) {
		dataObj.setOrderNo(orderNo);
	}

	public void setUserId(Integer userId) {
		dataObj.setUserId(userId);
	}
}
