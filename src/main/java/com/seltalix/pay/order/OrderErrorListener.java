package com.seltalix.pay.order;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.seltalix.login.ViewIds2;

final class OrderErrorListener implements Response.ErrorListener {
    final GZpayOrderRequest hiddenGzpayorderrequest;
    private final PayCallback payCallback;

    OrderErrorListener(GZpayOrderRequest gzpayorderrequest, PayCallback payCallback) {
        super();
        hiddenGzpayorderrequest = gzpayorderrequest;
        this.payCallback = payCallback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        payCallback.onPayResult(ViewIds2.requestFailed, hiddenGzpayorderrequest.context.getString(ViewIds2.requestFailed));
    }
}
