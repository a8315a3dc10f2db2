/*
 * Serializable bean for userId, sm_no and orderNo. getJSONObject copies the three current values
 * into a new JSONObject on each call, with no check, no signing and no stored data string, unlike
 * the SignedData request classes beside it.
 */
package com.seltalix.pay.bean.req;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GZpayReq implements Serializable {

	private static final long serialVersionUID = 1L;
	private Integer userId; // 用户id
	private String sm_no; // 商户系统生成的订单号
	private String orderNo; // 订单id

	/**
	 * The keys match the field names, with sm_no kept as written.
	 */
	public JSONObject getJSONObject() {

		final Map<String, Object> map = new HashMap<>();
		map.put("userId", this.getUserId());
		map.put("orderNo", this.getOrderNo());
		map.put("sm_no", this.getSm_no());

		return new JSONObject(map);
	}

	public String getOrderNo() {
		return orderNo;
	}

	public String getSm_no() {
		return sm_no;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setSm_no(String sm_no) {
		this.sm_no = sm_no;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

}
