/*
 * Builds a signed request body from a PhoneOLPayReqData holder. Setters fill the holder, and
 * getData yields its JSON text unless setData supplied a non-null string. getJsonObject wraps that
 * text with a sign from CipherUtils.encrypt under the caller's key. appId, orderNo and atetId must
 * clear the anyBlank check and isReceipt must be non-null, or getJsonObject returns null.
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

public class PhoneOLPayReq extends SignedData {
  private static final long serialVersionUID = 1L;

  @Expose
  private String data;

  private PhoneOLPayReqData dataObj = new PhoneOLPayReqData();

  public String getAppId() {
    return dataObj.getAppId();
  }

  public String getAtetId() {
    return dataObj.getAtetId();
  }

  public String getData() {
    // getNewData does not store its result, so while data is null each call re-serialises the
    // holder. Once setData gives a non-null string, setter changes no longer reach the payload.
    return null == data ? getNewData() : data;
  }

  public Integer getIsReceipt() {
    return dataObj.getIsReceipt();
  }

  public JSONObject getJsonObject(String key) {
    JSONObject jo = null;
    if (requestChk()) {
      Map<String, String> map = new HashMap<String, String>();
      String data = getData();
      sign = CipherUtils.encrypt(data, key);
      map.put("data", data);
      map.put("sign", sign);
      jo = new JSONObject(map);
    }
    return jo;
  }

  public String getNewData() {
    return JsonUtils.toJson(dataObj);
  }

  public String getOrderNo() {
    return dataObj.getOrderNo();
  }

  public Integer getUserId() {
    return dataObj.getUserId();
  }

  public boolean requestChk() {
    return !(StringUtils.anyBlank(dataObj.appId, dataObj.orderNo, dataObj.atetId)
        || dataObj.isReceipt == null);
  }

  public void setAppId(String appId) {
    dataObj.setAppId(appId);
  }

  public void setAtetId(String atetId) {
    dataObj.setAtetId(atetId);
  }

  public void setData(String data) {
    this.data = data;
  }

  public void setIsReceipt(Integer isReceipt) {
    dataObj.setIsReceipt(isReceipt);
  }

  public void setOrderNo(String orderNo) {
    dataObj.setOrderNo(orderNo);
  }

  public void setUserId(Integer userId) {
    dataObj.setUserId(userId);
  }
}
