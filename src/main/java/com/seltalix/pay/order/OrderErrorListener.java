/*
 * Volley error listener for the pay request. Any error is reported to the PayCallback with the
 * requestFailed code, and the message is the string resource of that same id, resolved through the
 * request's context.
 */
package com.seltalix.pay.order;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.seltalix.login.ViewIds2;

final class OrderErrorListener implements Response.ErrorListener {
    final GZpayOrderRequest orderRequest;
    private final PayCallback payCallback;

    OrderErrorListener(GZpayOrderRequest request, PayCallback payCallback) {
        super();
        orderRequest = request;
        this.payCallback = payCallback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        payCallback.onPayResult(ViewIds2.requestFailed, orderRequest.context.getString(ViewIds2.requestFailed));
    }
}
