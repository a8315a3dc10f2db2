/*
 * Builds a JSON object holding only the time value; a JSONException from put is printed and the
 * object is returned as built so far.
 */
package com.seltalix.login.bean.req;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公钥请求：只带时间戳。
 */
public class PubKeyReq {

	private String time;

	public void setTime(String time) {
		this.time = time;
	}

	public JSONObject getJSONObject() {
		JSONObject json = new JSONObject();
		try {
			json.put("time", time);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
}
