/*
 * Wraps a channel id as a one-entry JSON body keyed "channelId". It has no requestChk, so
 * getJSONObject always returns a new object, even when the id was never set.
 */
package com.seltalix.pay.bean.req;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 获取支付方式请求参数
 * 
 */
public class PayModeReq implements Serializable {

	private static final long serialVersionUID = 1L;

	private String channelId;

	public String getChannelId() {
		return channelId;
	}

	/**
	 * 获取JSONObject对象
	 * 
	 * @return
	 */
	public JSONObject getJSONObject() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("channelId", getChannelId());
		return new JSONObject(map);
	}

	/**
	 * 渠道号
	 */
	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}
}
