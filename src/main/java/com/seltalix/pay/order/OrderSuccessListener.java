/*
 * Volley success listener for the pay request. It parses the JSON reply into a GZpayResp and
 * reports paySuccess when the code is 0, otherwise payFailed, passing the response description as
 * the message either way.
 */
package com.seltalix.pay.order;

import com.android.volley.Response;
import com.seltalix.login.ViewIds2;
import com.seltalix.pay.bean.resp.GZpayResp;

import org.json.JSONObject;

final class OrderSuccessListener implements Response.Listener {
    final GZpayOrderRequest orderRequest;
    private final PayCallback payCallback;

    OrderSuccessListener(GZpayOrderRequest request, PayCallback payCallback) {
        super();
        orderRequest = request;
        this.payCallback = payCallback;
    }

    @Override
    public final void onResponse(Object response) {
        String json = ((JSONObject) response).toString();
        GZpayResp resp = GZpayResp.getInstanceFromJson(json);
        // Only a code of exactly 0 counts as success; for example, both 1 and -1 are reported as
        // payFailed.
        if (resp.getCode().intValue() == 0) {
            payCallback.onPayResult(ViewIds2.paySuccess, resp.getDesc());
            return;
        }
        payCallback.onPayResult(ViewIds2.payFailed, resp.getDesc());
    }
}
