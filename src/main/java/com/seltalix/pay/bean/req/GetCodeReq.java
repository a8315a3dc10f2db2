/*
 * Builds a signed request from a GetCodeReq$GetCodeReqData holder that is reached through
 * delegating getters and setters. getJsonObject takes the string from getData, stores
 * CipherUtils.encrypt of it under the given key in the inherited sign field, and returns a
 * JSONObject with data and sign. requestChk always returns true, so getJsonObject never returns
 * null and any field may be left unset.
 */
package com.seltalix.pay.bean.req;

import com.seltalix.common.model.SignedData;
import com.seltalix.common.util.CipherUtils;
import com.seltalix.common.util.JsonUtils;
import com.google.gson.annotations.Expose;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GetCodeReq extends SignedData {
	private static final long serialVersionUID = 1L;

	@Expose
	private String data;
	private GetCodeReq$GetCodeReqData dataObj = new GetCodeReq$GetCodeReqData();

	public String getAppId() {
		return dataObj.getAppId();
	}

	public String getAtetId() {
		return dataObj.getAtetId();
	}

	public String getData() {
		// A string from setData is returned unchanged and masks dataObj; when none is set, the
		// holder is serialized again on each call.
		if (data == null) {
			return getNewData();
		} else {
			return data;
		}
	}

	public String getDeviceCode() {
		return dataObj.getDeviceCode();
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
			// data and sign come from the same local string, so the sign always belongs to the
			// data that is sent.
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

	public String getProductId() {
		return dataObj.getProductId();
	}

	public String getTelephone() {
		return dataObj.getTelephone();
	}

	public Integer getUserId() {
		return dataObj.getUserId();
	}

	public boolean requestChk() {
		return true;
	}

	public void setAppId(String appId) {
		dataObj.setAppId(appId);
	}

	public void setAtetId(String atetId) {
		dataObj.setAtetId(atetId);
	}

	public void setData(String data) {
		this.data = data;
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

	@Override
	public final String toString() {
		// dataObj has no toString of its own, so it prints in the default Object form.
		return "GetCodeReq [data=" + data + ", dataObj=" + dataObj + "]";
	}
}
