/*
 * Parses a card-info query response in two stages. The outer JSON supplies the data string, which
 * is parsed again into QueryCardInfoRespData. cardOrg, cardType, issuer, validFlag, validateType,
 * code and desc all read from that inner object. Setters also write to it, and getData falls back
 * to serializing it when no data string is held.
 */
package com.seltalix.pay.bean.resp;

import com.seltalix.common.model.SignedPayload;
import com.seltalix.common.util.JsonUtils;
import com.seltalix.common.util.StringUtils;
import com.google.gson.annotations.Expose;

public class QueryCardInfoResp extends SignedPayload {
	private static final long serialVersionUID = 1L;

	@Expose
	private String data;
	private QueryCardInfoRespData dataObj = new QueryCardInfoRespData();

	public static QueryCardInfoResp getInstanceFromJson(String json) {
		QueryCardInfoResp result = null;
		try {
			result = JsonUtils.fromJson(json, QueryCardInfoResp.class);
			// If either parse fails, the exception is printed and the whole result becomes null,
			// so callers must null-check.
			result.dataObj = JsonUtils.fromJson(result.getData(), QueryCardInfoRespData.class);
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	public String getCardOrg() {
		return dataObj.getCardOrg();
	}

	public String getCardType() {
		return dataObj.getCardType();
	}

	public Integer getCode() {
		return dataObj.getCode();
	}

	public String getData() {
		return (StringUtils.anyBlank(data)) ? getNewData() : data;
	}

	public String getDesc() {
		return dataObj.getDesc();
	}

	public String getIssuer() {
		return dataObj.getIssuer();
	}

	public String getNewData() {
		// Caches the serialized form in data. After the first call, getData keeps returning this
		// snapshot, and later setter calls on dataObj are not reflected.
		data = JsonUtils.toJson(dataObj);
		return data;
	}

	public String getValidFlag() {
		return dataObj.getValidFlag();
	}

	public String getValidateType() {
		return dataObj.getValidateType();
	}

	public void setCardOrg(String cardOrg) {
		dataObj.setCardOrg(cardOrg);
	}

	public void setCardType(String cardType) {
		dataObj.setCardType(cardType);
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

	public void setIssuer(String issuer) {
		dataObj.setIssuer(issuer);
	}

	public void setValidFlag(String validFlag) {
		dataObj.setValidFlag(validFlag);
	}

	public void setValidateType(String validateType) {
		dataObj.setValidateType(validateType);
	}
}
