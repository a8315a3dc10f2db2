/*
 * Turns any Volley network error into a pay result for the callback, reporting one fixed status
 * code with empty message and order strings.
 */
package com.seltalix.pay.atet.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.seltalix.login.ViewIds2;

final class PayErrorListener
  implements Response.ErrorListener
{
  final PayRequester requester;
  private final PayCallback callback;
  
  PayErrorListener(PayRequester paramPayRequester, PayCallback paramPayCallback)
  {
    this.requester = paramPayRequester;
    this.callback = paramPayCallback;
  }
  
  @Override
  public final void onErrorResponse(VolleyError paramVolleyError)
  {
    this.callback.onPayResult(ViewIds2.viewId11, "", "");
  }
}
