/*
 * Builds an unbind-card request. Setters fill a private UnBindCardReqData, and getData turns it
 * into a JSON string unless a raw data string was set. getJsonObject pairs that string with a
 * signature made from a private key. Callers set appId, bankId, shortCardNo and userId before
 * calling getJsonObject, which returns null when any of them is missing.
 */
package com.seltalix.pay.bean.req;

import com.seltalix.common.model.SignedData;
import com.seltalix.common.util.CipherUtils;
import com.seltalix.common.util.JsonUtils;
import com.seltalix.common.util.StringUtils;
import com.google.gson.annotations.Expose;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UnBindCardReq extends SignedData {
	private static final long serialVersionUID = 1L;

	@Expose
	private String data;
	private UnBindCardReqData dataObj = new UnBindCardReqData();

	public String getAppId() {
		return dataObj.getAppId();
	}

	public String getBankId() {
		return dataObj.getBankId();
	}

	public String getData() {
		// The result is not cached: while data is null, each call serializes dataObj afresh.
		return (data == null) ? getNewData() : data;
	}

	public JSONObject getJsonObject(String prvKey) {
		Map<String, Object> reqMap = null;
		JSONObject reqJson = null;
		// The check reads dataObj even when a raw data string was set, so setting data alone still
		// yields null.
		if (requestChk()) {
			reqMap = new HashMap<String, Object>();
			String reqData = getData();
			// The signature is also kept in the inherited sign field, not only in the map.
			sign = CipherUtils.encrypt(reqData, prvKey);
			reqMap.put("data", reqData);
			reqMap.put("sign", sign);
			reqJson = new JSONObject(reqMap);
		}
		return reqJson;
	}

	public String getNewData() {
		return JsonUtils.toJson(dataObj);
	}

	public String getShortCardNo() {
		return dataObj.getShortCardNo();
	}

	public Integer getUserId() {
		return dataObj.getUserId();
	}

	public boolean requestChk() {
		return !(StringUtils.anyBlank(dataObj.appId, dataObj.bankId,
				dataObj.shortCardNo) || dataObj.userId == null);
	}

	public void setAppId(String appId) {
		dataObj.setAppId(appId);
	}

	public void setBankId(String bankId) {
		dataObj.setBankId(bankId);
	}

	public void setData(String data) {
		this.data = data;
	}

	public void setShortCardNo(String shortCardNo) {
		dataObj.setShortCardNo(shortCardNo);
	}

	public void setUserId(Integer userId) {
		dataObj.setUserId(userId);
	}
}
