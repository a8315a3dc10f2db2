/*
 * Builds a signed card request. Setters fill a transient GetDynNumReq$GetDynNumReqData holder, and
 * getData turns it, or a string given through setData, into JSON. getJsonObject encrypts that
 * string with the caller's key into the inherited sign field and returns data and sign together.
 * requestChk gates the build, so getJsonObject returns null until every required field is present.
 */
package com.seltalix.pay.bean.req;

import com.seltalix.common.model.SignedData;
import com.seltalix.common.util.CipherUtils;
import com.seltalix.common.util.JsonUtils;
import com.seltalix.common.util.StringUtils;
import com.google.gson.annotations.Expose;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GetDynNumReq extends SignedData {

	private static final long serialVersionUID = 1L;
	/**
	 * The setters and getters of this GetDynNumReq instance read and write its own data
	 * object.
	 */
	private transient GetDynNumReq$GetDynNumReqData dataObj = new GetDynNumReq$GetDynNumReqData();

	@Expose
	private String data;

	public Integer getAmount() {
		return dataObj.getAmount();
	}

	public String getAppId() {
		return dataObj.getAppId();
	}

	public String getCardNo() {
		return dataObj.getCardNo();
	}

	public String getCvv() {
		return dataObj.getCvv();
	}

	public String getData() {
		// A data string from setData is used as is; otherwise dataObj is serialized on each call.
		if (data == null) {
			return getNewData();
		} else {
			return data;
		}
	}

	public String getExpiredDate() {
		return dataObj.getExpiredDate();
	}

	public String getHolderId() {
		return dataObj.getHolderId();
	}

	public String getHolderName() {
		return dataObj.getHolderName();
	}

	public Integer getIdType() {
		return dataObj.getIdType();
	}

	public JSONObject getJsonObject(String aesKey) {
		JSONObject obj = null;

		// When requestChk fails, no sign is computed and the inherited sign field keeps its
		// earlier value.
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

	public String getOrderNo() {
		return dataObj.getOrderNo();
	}

	public String getPhoneNo() {
		return dataObj.getPhoneNo();
	}

	public Integer getUserId() {
		return dataObj.getUserId();
	}

	public boolean requestChk() {

		// Six strings must pass StringUtils.anyBlank, and userId, idType and amount must be
		// non-null; cvv and expiredDate are not checked. For example, a holder with all fields set
		// but idType null returns false, so getJsonObject returns null. The check reads dataObj
		// even when setData supplied the string that is sent.
		if (StringUtils.anyBlank(dataObj.appId, dataObj.cardNo, dataObj.holderName, dataObj.holderId, dataObj.phoneNo,
				dataObj.orderNo) || dataObj.userId == null || dataObj.idType == null || dataObj.amount == null) {
			return false;
		}

		return true;
	}

	public void setAmount(Integer amount) {
		dataObj.setAmount(amount);
	}

	public void setAppId(String appId) {
		dataObj.setAppId(appId);
	}

	public void setCardNo(String cardNo) {
		dataObj.setCardNo(cardNo);
	}

	public void setCvv(String cvv) {
		dataObj.setCvv(cvv);
	}

	public void setData(String data) {
		this.data = data;
	}

	public void setExpiredDate(String expiredDate) {
		dataObj.setExpiredDate(expiredDate);
	}

	public void setHolderId(String holderId) {
		dataObj.setHolderId(holderId);
	}

	public void setHolderName(String holderName) {
		dataObj.setHolderName(holderName);
	}

	public void setIdType(Integer idType) {
		dataObj.setIdType(idType);
	}

	public void setOrderNo(String orderNo) {
		dataObj.setOrderNo(orderNo);
	}

	public void setPhoneNo(String phoneNo) {
		dataObj.setPhoneNo(phoneNo);
	}

	public void setUserId(Integer userId) {
		dataObj.setUserId(userId);
	}

}
