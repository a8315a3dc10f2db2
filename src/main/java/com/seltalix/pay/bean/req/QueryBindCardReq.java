/*
 * Builds a signed request body from a QueryBindCardReqData holder, where only appId is required.
 * It does not extend SignedData and keeps its own @Expose sign field, which getJsonObject
 * overwrites with the CipherUtils.encrypt result. getNewData and getJsonStr store the serialised
 * holder in data, so the first getData call fixes the payload. It stays fixed until getNewData or
 * getJsonStr rebuilds it or setData replaces it.
 */
package com.seltalix.pay.bean.req;

import com.seltalix.common.util.CipherUtils;
import com.seltalix.common.util.JsonUtils;
import com.seltalix.common.util.StringUtils;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 用户信息查询接口请求参数（快捷支付）
 * 
 */
public class QueryBindCardReq implements Serializable {
  private static final long serialVersionUID = 1L;

  @Expose
  private String data;

  @Expose
  private String sign;

  private QueryBindCardReqData dataObj = new QueryBindCardReqData();

  public String getAppId() {
    return dataObj.getAppId();
  }

  public String getData() {
    return null == data ? getNewData() : data;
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

  public String getJsonStr() {
    data = JsonUtils.toJson(dataObj);
    return JsonUtils.toExposedJson(this);
  }

  public String getNewData() {
    data = JsonUtils.toJson(dataObj);
    return data;
  }

  public String getSign() {
    return sign;
  }

  public Integer getUserId() {
    return dataObj.getUserId();
  }

  /**
   * userId may be null; only appId is checked.
   */
  public boolean requestChk() {
    return !(StringUtils.anyBlank(dataObj.appId));
  }

  public void setAppId(String appId) {
    dataObj.setAppId(appId);
  }

  public void setData(String data) {
    this.data = data;
  }

  public void setSign(String sign) {
    this.sign = sign;
  }

  public void setUserId(Integer userId) {
    dataObj.setUserId(userId);
  }
}
