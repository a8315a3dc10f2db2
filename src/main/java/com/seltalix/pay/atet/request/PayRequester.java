/*
 * Sends one payment order to the server. The constructor captures the order, user and amount
 * values. submitPay packs them into a request bean, turns it into JSON using the access key, and
 * POSTs it through the shared request queue. The reply or a network error reaches the caller's
 * PayCallback through PayResponseListener or PayErrorListener.
 */
package com.seltalix.pay.atet.request;

import android.content.Context;

import com.seltalix.common.network.RequestManager;
import com.seltalix.common.util.PostJsonRequest;
import com.seltalix.common.util.StringUtils;
import com.seltalix.login.ViewIds2;
import com.seltalix.pay.bean.req.SeltaLixReq;

import org.json.JSONObject;

public final class PayRequester
{
  private Context context;
  /**
   * Package-visible because PayResponseListener reads it to verify the response signature.
   */
  String accessKey;
  private String atetId;
  private String orderNo;
  private int coupon;
  private String appId;
  private int amount;
  private int userId;
  
  /**
   * Argument order differs from field order: order number, coupon, atet id, app id, amount, user
   * id, then access key.
   */
  public PayRequester(Context paramContext, String paramString1, int paramInt1, String paramString2, String paramString3, int paramInt2, int paramInt3, String paramString4)
  {
    this.orderNo = paramString1;
    this.context = paramContext;
    this.coupon = paramInt1;
    this.atetId = paramString2;
    this.appId = paramString3;
    this.amount = paramInt2;
    this.userId = paramInt3;
    this.accessKey = paramString4;
  }
  
  public final void submitPay(PayCallback paramPayCallback)
  {
    SeltaLixReq localSeltaLixReq = new SeltaLixReq();
    localSeltaLixReq.setAppId(this.appId);
    localSeltaLixReq.setAtetId(this.atetId);
    localSeltaLixReq.setAmount(this.amount);
    localSeltaLixReq.setCoupon(this.coupon);
    localSeltaLixReq.setOrderNo(this.orderNo);
    localSeltaLixReq.setUserId(this.userId);
    localSeltaLixReq.setIsReceipt(0);
    JSONObject localJSONObject = localSeltaLixReq.getJsonObject(this.accessKey);
    String str = StringUtils.buildServerUrl(this.context, ViewIds2.viewId77);
    // Method 1 is Volley's Request.Method.POST. Both listeners share this requester and the
    // caller's callback, and one of the two reports the outcome.
    PostJsonRequest localPostJsonRequest = new PostJsonRequest(1, str, localJSONObject, new PayResponseListener(this, paramPayCallback), new PayErrorListener(this, paramPayCallback));
    
    RequestManager.getInstance(this.context).addToRequestQueue(localPostJsonRequest);
  }
}
