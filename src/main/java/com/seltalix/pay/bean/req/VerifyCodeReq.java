/*
 * Builds a verification-code request. Public setters fill a private VerifyCodeReqData, and
 * getJsonObject turns the data string into a JSON object with data and sign keys. The sign value
 * comes from CipherUtils.encrypt with the given private key. Unlike the unbind-card request, no
 * field is checked before signing.
 */
package com.seltalix.pay.bean.req;

import com.seltalix.common.model.SignedData;
import com.seltalix.common.util.CipherUtils;
import com.seltalix.common.util.JsonUtils;
import com.google.gson.annotations.Expose;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class VerifyCodeReq extends SignedData {
	private static final long serialVersionUID = 1L;

	@Expose
	private String data;
	private VerifyCodeReqData dataObj = new VerifyCodeReqData();

	/**
	 * Private, so callers see the payload only through getJsonObject. While data is null, each
	 * call serializes dataObj afresh.
	 */
	private String getData() {
		return (data == null) ? this.getNewData() : data;
	}

	private String getNewData() {
		return JsonUtils.toJson(dataObj);
	}

	public String getAppId() {
		return dataObj.getAppId();
	}

	public String getAtetId() {
		return dataObj.getAtetId();
	}

	public Integer getCaptcha() {
		return dataObj.getCaptcha();
	}

	public String getDeviceCode() {
		return dataObj.getDeviceCode();
	}

	public JSONObject getJsonObject(String prvKey) {
		JSONObject reqJson;
		// Any exception from serializing or signing is printed and turns the result into null, so
		// callers must null-check it.
		try {
			Map<String, Object> reqMap = new HashMap<>();
			String reqData = getData();
			// The signature is also kept in the inherited sign field.
			sign = CipherUtils.encrypt(reqData, prvKey);
			reqMap.put("data", reqData);
			reqMap.put("sign", sign);
			reqJson = new JSONObject(reqMap);
		} catch (Exception e) {
			e.printStackTrace();
			reqJson = null;
		}
		return reqJson;
	}

	public String getProductId() {
		return dataObj.getProductId();
	}

	public String getTelephone() {
		return dataObj.getTelephone();
	}

	public Integer getUserId() {
		return dataObj.getUserId();
	}

	public void setAppId(String appId) {
		dataObj.setAppId(appId);
	}

	public void setAtetId(String atetId) {
		dataObj.setAtetId(atetId);
	}

	public void setCaptcha(Integer captcha) {
		dataObj.setCaptcha(captcha);
	}

	public void setDeviceCode(String deviceCode) {
		dataObj.setDeviceCode(deviceCode);
	}

	public void setProductId(String productId) {
		dataObj.setProductId(productId);
	}

	public void setTelephone(String telephone) {
		dataObj.setTelephone(telephone);
	}

	public void setUserId(Integer userId) {
		dataObj.setUserId(userId);
	}
}
