/*
 * Wraps one order number as an unsigned JSON body keyed "orderNo", with no key or sign involved.
 * getJsonObject builds it only when requestChk passes and returns null otherwise, so callers must
 * handle a null result.
 */
package com.seltalix.pay.bean.req;

import com.seltalix.common.util.StringUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class QuerySingleOrderInfoReq implements Serializable {
	private static final long serialVersionUID = 1L;
	private String orderNo;

	/**
	 * 获取JSONObject对象
	 * 
	 * @return
	 */
	public JSONObject getJsonObject() {
		JSONObject jo = null;
		if (requestChk()) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("orderNo", orderNo);
			jo = new JSONObject(map);
		}
		return jo;
	}

	public String getOrderNo() {
		return orderNo;
	}

	/**
	 * 参数合法性校验
	 * 
	 * @return true-合法；false-非法
	 */
	public boolean requestChk() {
		// orderNo is the only input, so what anyBlank reports for it alone decides whether
		// getJsonObject yields a body.
		return !(StringUtils.anyBlank(orderNo));
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
}
