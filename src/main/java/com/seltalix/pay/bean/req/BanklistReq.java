/*
 * Serializable holder for one time value; getJSONObject builds a fresh map on each call, so it
 * reflects the latest setTime, or null if setTime was never called.
 */
package com.seltalix.pay.bean.req;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 获取银行列表请求参数
 */
public class BanklistReq implements Serializable {

	private static final long serialVersionUID = 1L;

	private String time;

	public void setTime(String time) {
		this.time = time;
	}

	public JSONObject getJSONObject() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("time", time);
		return new JSONObject(map);
	}
}
