/*
 * Payload holder for QueryBindCardReq. appId is package-private so that class's requestChk reads
 * it directly, while userId is private and optional.
 */
package com.seltalix.pay.bean.req;

/**
 * 用户信息查询接口请求参数（快捷支付）
 * 
 */
class QueryBindCardReqData {
  String appId;
  private Integer userId;

  public String getAppId() {
    return appId;
  }

  public Integer getUserId() {
    return userId;
  }

  public void setAppId(String appId) {
    this.appId = appId;
  }

  public void setUserId(Integer userId) {
    this.userId = userId;
  }
}
