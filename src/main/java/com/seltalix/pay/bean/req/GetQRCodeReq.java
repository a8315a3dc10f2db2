/*
 * Builds a signed request body for the QR code lookup. Setters and getters forward to a
 * GetQRCodeReqData holder, and getData serialises that holder to JSON through JsonUtils unless
 * data is already non-null. getJsonObject pairs that text with a sign made by CipherUtils.encrypt
 * under the caller's key. requestChk must pass first: appId and orderNo must clear the anyBlank
 * check and flag must be non-null, while userId is optional.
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

/**
 * 获取二维码信息接口请求参数
 * 
 */
public class GetQRCodeReq extends SignedData {
  private static final long serialVersionUID = 1L;

  @Expose
  private String data;

  private GetQRCodeReqData dataObj = new GetQRCodeReqData();

  public String getAppId() {
    return dataObj.getAppId();
  }

  public String getData() {
    // No method here assigns data, so each call re-serialises dataObj and reflects the latest
    // setter values.
    return null == data ? getNewData() : data;
  }

  public Integer getFlag() {
    return dataObj.getFlag();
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
    return !(StringUtils.anyBlank(dataObj.appId, dataObj.orderNo) || dataObj.flag == null);
  }

  public void setAppId(String appId) {
    dataObj.setAppId(appId);
  }

  public void setFlag(Integer flag) {
    dataObj.setFlag(flag);
  }

  public void setOrderNo(String orderNo) {
    dataObj.setOrderNo(orderNo);
  }

  public void setUserId(Integer userId) {
    dataObj.setUserId(userId);
  }
}
