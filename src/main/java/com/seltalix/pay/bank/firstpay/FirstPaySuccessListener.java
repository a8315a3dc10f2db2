/*
 * Parses the server's JSON reply, checks its signature with the session's app key, and maps the
 * reply to one of three result codes for the callback before dismissing the progress dialog.
 */
package com.seltalix.pay.bank.firstpay;

import com.android.volley.Response;
import com.seltalix.common.util.CipherUtils;
import com.seltalix.login.ViewIds2;
import com.seltalix.pay.bean.resp.FirstPayResp;

import org.json.JSONObject;

final class FirstPaySuccessListener implements Response.Listener<JSONObject> {

    private final FirstPayResultCallback callback;
    final FirstPayRequester requester;

    FirstPaySuccessListener(FirstPayRequester requester, FirstPayResultCallback callback) {
        this.requester = requester;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject jObject) {
        String resp = jObject.toString();
        FirstPayResp payResp = FirstPayResp.getInstanceFromJson(resp);
        // A reply that fails verification is reported as ViewIds2.viewId73 with empty strings, so
        // its description and order number never reach the callback. A verified reply with code 0
        // gives viewId46, and any other code gives viewId106.
        boolean isVerified = CipherUtils.verify(requester.session.getAppKey(), payResp.getData(),
                payResp.getSign());
        if (isVerified) {
            if (payResp.getCode() == 0) {
                callback.onResult(ViewIds2.viewId46, payResp.getDesc(), payResp.getOrderNo());
            } else {
                callback.onResult(ViewIds2.viewId106, payResp.getDesc(), payResp.getOrderNo());
            }
        } else {
            callback.onResult(ViewIds2.viewId73, "", "");
        }
        requester.progress.dismiss();

    }
}
