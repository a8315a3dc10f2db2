/*
 * Field holder serialised as the PhoneOLPayReq payload. appId, atetId, isReceipt and orderNo are
 * package-private so PhoneOLPayReq.requestChk can read them directly; userId is private and is the
 * one field that check ignores.
 */
package com.seltalix.pay.bean.req;

class PhoneOLPayReqData {
  String appId;
  String atetId;
  Integer isReceipt;
  String orderNo;
  private Integer userId;

  public String getAppId() {
    return appId;
  }

  public String getAtetId() {
    return atetId;
  }

  public Integer getIsReceipt() {
    return isReceipt;
  }

  public String getOrderNo() {
    return orderNo;
  }

  public Integer getUserId() {
    return userId;
  }

  public void setAppId(String appId) {
    this.appId = appId;
  }

  public void setAtetId(String atetId) {
    this.atetId = atetId;
  }

  public void setIsReceipt(Integer isReceipt) {
    this.isReceipt = isReceipt;
  }

  public void setOrderNo(String orderNo) {
    this.orderNo = orderNo;
  }

  public void setUserId(Integer userId) {
    this.userId = userId;
  }
}
