/*
 * Request carrying userId and atetId that only builds its JSONObject when both pass requestChk.
 */
package com.seltalix.login.bean.req;

import com.seltalix.common.util.StringUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class QueryHistoryOrderReq implements Serializable {
	private static final long serialVersionUID = 1L;
	private String atetId;
	private Integer userId;

	public String getAtetId() {
		return atetId;
	}

	public JSONObject getJsonObject() {
		JSONObject jsonObject = null;
		// Returns null instead of a JSONObject when validation fails.
		if (requestChk()) {
			Map<String, String> params = new HashMap<String, String>();
			// Concatenation turns userId 7 into the string "7".
			params.put("userId", "" + userId);
			params.put("atetId", atetId);
			jsonObject = new JSONObject(params);
		}

		return jsonObject;
	}

	public Integer getUserId() {
		return userId;
	}

	/**
	 * False when StringUtils.anyBlank rejects atetId or when userId is null.
	 */
	public boolean requestChk() {
		if (StringUtils.anyBlank(atetId))
			return false;
		if (userId == null)
			return false;
		return true;
	}

	public void setAtetId(String atetId) {
		this.atetId = atetId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}
}
