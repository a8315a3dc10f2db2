/*
 * Wraps one device id as a one-entry JSON body keyed "deviceId". getJsonObject builds that body
 * only after requestChk passes; when the id fails the StringUtils.anyBlank check it returns null
 * instead, so callers must handle a null result.
 */
package com.seltalix.pay.bean.req;

import com.seltalix.common.util.StringUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 获取支付列表接口请求参数
 *
 */
public class GetPayTypeReq implements Serializable {
	private static final long serialVersionUID = 1L;
	private String deviceId;

	public String getDeviceId() {
		return deviceId;
	}

	public JSONObject getJsonObject() {
		JSONObject jo = null;
		if (requestChk()) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("deviceId", deviceId);
			jo = new JSONObject(map);
		}
		return jo;
	}

	public boolean requestChk() {
		return !(StringUtils.anyBlank(deviceId));
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
}
