/*
 * Parses a bound-card query response. The outer JSON gives data and sign, and data is then parsed
 * again into QueryBindCardRespData, which backs getCards, getCode and getDesc. An exception in
 * either stage is printed and yields null.
 */
package com.seltalix.pay.bean.resp;

import com.seltalix.common.util.JsonUtils;
import com.seltalix.common.util.StringUtils;
import com.google.gson.annotations.Expose;

public class QueryBindCardResp {
	@Expose
	private String data;
	@Expose
	private String sign;
	private QueryBindCardRespData dataObj = new QueryBindCardRespData();

	public static QueryBindCardResp getInstanceFromJson(String json) {
		QueryBindCardResp result = null;
		try {
			result = JsonUtils.fromJson(json, QueryBindCardResp.class);
			result.dataObj = JsonUtils.fromJson(result.getData(), QueryBindCardRespData.class);
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	private String getNewData() {
		data = JsonUtils.toJson(dataObj);
		return data;
	}

	public Object getCards() {
		return dataObj.getCards();
	}

	public Integer getCode() {
		return dataObj.getCode();
	}

	public String getData() {
		// When anyBlank reports data missing, getNewData stores its result in data. After that,
		// later setter changes to dataObj no longer show in getData.
		return (StringUtils.anyBlank(data)) ? getNewData() : data;
	}

	public String getDesc() {
		return dataObj.getDesc();
	}

	public String getSign() {
		return sign;
	}

	public void setCards(Object cards) {
		dataObj.setCards(cards);
	}

	public void setCode(Integer code) {
		dataObj.setCode(code);
	}

	public void setData(String data) {
		this.data = data;
	}

	public void setDesc(String desc) {
		dataObj.setDesc(desc);
	}

	public void setSign(String sign) {
		this.sign = sign;
	}
}
