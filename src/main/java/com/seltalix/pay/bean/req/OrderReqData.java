/*
 * Plain field holder that OrderReq serialises to JSON as its data payload, with no logic beyond
 * accessors. amount, appId, counts, payPoint and versionCode are package-private because
 * OrderReq.requestChk reads them directly to decide whether a request may be built. Every other
 * field is private and is not looked at by that check.
 */
package com.seltalix.pay.bean.req;

/**
 * 支付下单请求参数
 * 
 */
class OrderReqData {
  /**
   * Required: OrderReq.requestChk fails while this is null.
   */
  Integer amount;
  String appId;
  private String atetId;
  /**
   * Must be non-null for OrderReq.requestChk; OrderReq fills it through setCount, not setCounts.
   */
  Integer counts;
  private Integer coupon;
  private String cpNotifyUrl;
  private String cpOrderNo;
  private String cpPrivateInfo;
  /**
   * Sent only inside the serialised payload; neither this class nor OrderReq requires it.
   */
  private String deviceId;
  private Integer flag;
  private String partnerId;
  /**
   * One of the three strings, with appId and versionCode, that OrderReq.requestChk passes to
   * anyBlank.
   */
  String payPoint;
  private String productId;
  private Integer userId;
  String versionCode;

  public Integer getAmount() {
    return amount;
  }

  public String getAppId() {
    return appId;
  }

  public String getAtetId() {
    return atetId;
  }

  public Integer getCounts() {
    return counts;
  }

  public Integer getCoupon() {
    return coupon;
  }

  public String getCpNotifyUrl() {
    return cpNotifyUrl;
  }

  public String getCpOrderNo() {
    return cpOrderNo;
  }

  public String getCpPrivateInfo() {
    return cpPrivateInfo;
  }

  public String getDeviceId() {
    return deviceId;
  }

  public Integer getFlag() {
    return flag;
  }

  public String getPartnerId() {
    return partnerId;
  }

  public String getPayPoint() {
    return payPoint;
  }

  public String getProductId() {
    return productId;
  }

  public Integer getUserId() {
    return userId;
  }

  public String getVersionCode() {
    return versionCode;
  }

  public void setAmount(Integer amount) {
    this.amount = amount;
  }

  public void setAppId(String appId) {
    this.appId = appId;
  }

  public void setAtetId(String atetId) {
    this.atetId = atetId;
  }

  public void setCounts(Integer counts) {
    this.counts = counts;
  }

  public void setCoupon(Integer coupon) {
    this.coupon = coupon;
  }

  public void setCpNotifyUrl(String cpNotifyUrl) {
    this.cpNotifyUrl = cpNotifyUrl;
  }

  public void setCpOrderNo(String cpOrderNo) {
    this.cpOrderNo = cpOrderNo;
  }

  public void setCpPrivateInfo(String cpPrivateInfo) {
    this.cpPrivateInfo = cpPrivateInfo;
  }

  public void setDeviceId(String deviceId) {
    this.deviceId = deviceId;
  }

  public void setFlag(Integer flag) {
    this.flag = flag;
  }

  public void setPartnerId(String partnerId) {
    this.partnerId = partnerId;
  }

  public void setPayPoint(String payPoint) {
    this.payPoint = payPoint;
  }

  public void setProductId(String productId) {
    this.productId = productId;
  }

  public void setUserId(Integer userId) {
    this.userId = userId;
  }

  public void setVersionCode(String versionCode) {
    this.versionCode = versionCode;
  }
}
