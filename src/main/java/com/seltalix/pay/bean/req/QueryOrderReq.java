/*
 * Builds a signed order query body from appId and orderNo, held in a QueryOrderReqData holder.
 * getData serialises the holder unless setData supplied non-null text. getJsonObject pairs that
 * text with a sign from CipherUtils.encrypt and also sets the inherited sign field. Both fields
 * must clear the anyBlank check in requestChk, or getJsonObject returns null.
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

public class QueryOrderReq extends SignedData {
  private static final long serialVersionUID = 1L;

  @Expose
  private String data;

  private QueryOrderReqData dataObj = new QueryOrderReqData();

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

  public String getNewData() {
    // Not stored in data, so a later setAppId or setOrderNo still shows up in getData as long as
    // data stays null.
    return JsonUtils.toJson(dataObj);
  }

  public String getOrderNo() {
    return dataObj.getOrderNo();
  }

  public boolean requestChk() {
    return !(StringUtils.anyBlank(dataObj.appId, dataObj.orderNo));
  }

  public void setAppId(String appId) {
    dataObj.setAppId(appId);
  }

  public void setData(String data) {
    this.data = data;
  }

  public void setOrderNo(String orderNo) {
    dataObj.setOrderNo(orderNo);
  }
}
