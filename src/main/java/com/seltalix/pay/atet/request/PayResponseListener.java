/*
 * Verifies a pay response's signature with the requester's access key before using its contents.
 * It then maps the response to one of three outcomes for the callback: server code 0, any other
 * server code, or a failed signature check, which reports empty strings.
 */
package com.seltalix.pay.atet.request;

import com.android.volley.Response;
import com.seltalix.common.util.CipherUtils;
import com.seltalix.login.ViewIds2;
import com.seltalix.pay.bean.resp.SeltaLixResp;

import org.json.JSONObject;

final class PayResponseListener
  implements Response.Listener
{
  final PayRequester requester;
  private final PayCallback callback;
  
  PayResponseListener(PayRequester paramPayRequester, PayCallback paramPayCallback)
  {
    this.requester = paramPayRequester;
    this.callback = paramPayCallback;
  }
  
  @Override
  public final void onResponse(Object paramObject)
  {
    // The response arrives as a JSONObject and is serialised back to text for the response bean's
    // parser.
    String str = ((JSONObject)paramObject).toString();
    SeltaLixResp localSeltaLixResp = SeltaLixResp.getInstanceFromJson(str);
    if (CipherUtils.verify(this.requester.accessKey, localSeltaLixResp.getData(), localSeltaLixResp.getSign())) {
      if (localSeltaLixResp.getCode().intValue() == 0) {
        this.callback.onPayResult(ViewIds2.viewId46, localSeltaLixResp.getDesc(), localSeltaLixResp.getOrderNo());
      } else {
        this.callback.onPayResult(ViewIds2.payFailure, localSeltaLixResp.getDesc(), localSeltaLixResp.getOrderNo());
      }
    } else {
      this.callback.onPayResult(ViewIds2.viewId73, "", "");
    }
  }
}
