/*
 * Carries the pay-order request: every order field lives in an OrderReqData holder, whose JSON
 * form becomes the data string and, through getJsonObject, the data half of a data-and-sign JSON
 * body. getNewData and getJsonStr store the serialised text in data, so the first call to getData,
 * getNewData or getJsonStr fixes the payload. Later setter calls stay out of it until getNewData,
 * getJsonStr or setData replaces it. getJsonObject also writes the computed sign into the
 * inherited field that getSign returns.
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
 * 支付下单请求参数
 * 
 */
public class OrderReq extends SignedData {
  private static final long serialVersionUID = 1L;

  @Expose
  private String data;

  private OrderReqData dataObj = new OrderReqData();

  public Integer getAmount() {
    return dataObj.getAmount();
  }

  public String getAppId() {
    return dataObj.getAppId();
  }

  public String getAtetId() {
    return dataObj.getAtetId();
  }

  public Integer getCounts() {
    return dataObj.getCounts();
  }

  public Integer getCoupon() {
    return dataObj.getCoupon();
  }

  public String getCpNotifyUrl() {
    return dataObj.getCpNotifyUrl();
  }

  public String getCpOrderNo() {
    return dataObj.getCpOrderNo();
  }

  public String getCpPrivateInfo() {
    return dataObj.getCpPrivateInfo();
  }

  /**
   * 获取加密原始数据，若data不为空则返回data，否则返回重新组装的data
   */
  public String getData() {
    return null == data ? getNewData() : data;
  }

  public String getDeviceId() {
    return dataObj.getDeviceId();
  }

  public Integer getFlag() {
    return dataObj.getFlag();
  }

  public JSONObject getJsonObject(String key) {
    JSONObject jo = null;
    if (requestChk()) {
      Map<String, String> map = new HashMap<String, String>();
      String data = getData();
      // Overwrites the stored sign as a side effect, so getSign afterwards returns the value
      // computed for this key and payload.
      sign = CipherUtils.encrypt(data, key);
      map.put("data", data);
      map.put("sign", sign);
      jo = new JSONObject(map);
    }
    return jo;
  }

  public String getJsonStr() {
    // Refreshes data from the current fields before serialising this object, so the emitted data
    // reflects every setter call made so far.
    data = JsonUtils.toJson(dataObj);
    return JsonUtils.toExposedJson(this);
  }

  public String getNewData() {
    data = JsonUtils.toJson(dataObj);
    return data;
  }

  public String getPartnerId() {
    return dataObj.getPartnerId();
  }

  public String getPayPoint() {
    return dataObj.getPayPoint();
  }

  public String getProductId() {
    return dataObj.getProductId();
  }

  @Override
  public String getSign() {
    return sign;
  }

  public Integer getUserId() {
    return dataObj.getUserId();
  }

  public String getVersionCode() {
    return dataObj.getVersionCode();
  }

  /**
   * Example: with appId, payPoint and versionCode set and amount 100, but setCount never called,
   * counts is null, this returns false, and getJsonObject then returns null.
   */
  public boolean requestChk() {
    return !(StringUtils.anyBlank(dataObj.appId, dataObj.payPoint, dataObj.versionCode)
        || dataObj.amount == null || dataObj.counts == null);
  }

  public void setAmount(Integer amount) {
    dataObj.setAmount(amount);
  }

  public void setAppId(String appId) {
    dataObj.setAppId(appId);
  }

  public void setAtetId(String atetId) {
    dataObj.setAtetId(atetId);
  }

  public void setCount(Integer counts) {
    dataObj.setCounts(counts);
  }

  public void setCoupon(Integer coupon) {
    dataObj.setCoupon(coupon);
  }

  /**
   * 设置服务器通知url
   * 
   * @param cpNotifyUrl
   */
  public void setCpNotifyUrl(String cpNotifyUrl) {
    dataObj.setCpNotifyUrl(cpNotifyUrl);
  }

  public void setCpOrderNo(String cpOrderNo) {
    dataObj.setCpOrderNo(cpOrderNo);
  }

  public void setCpPrivateInfo(String cpPrivateInfo) {
    dataObj.setCpPrivateInfo(cpPrivateInfo);
  }

  public void setData(String data) {
    this.data = data;
  }

  public void setDeviceId(String deviceId) {
    dataObj.setDeviceId(deviceId);
  }

  public void setFlag(Integer flag) {
    dataObj.setFlag(flag);
  }

  public void setPartnerId(String partnerId) {
    dataObj.setPartnerId(partnerId);
  }

  public void setPayPoint(String payPoint) {
    dataObj.setPayPoint(payPoint);
  }

  public void setProductId(String productId) {
    dataObj.setProductId(productId);
  }

  @Override
  public void setSign(String sign) {
    this.sign = sign;
  }

  public void setUserId(Integer userId) {
    dataObj.setUserId(userId);
  }

  public void setVersionCode(String versionCode) {
    dataObj.setVersionCode(versionCode);
  }
}
