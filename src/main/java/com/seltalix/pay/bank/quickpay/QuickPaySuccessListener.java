/*
 * Parses and verifies the quick-pay reply, reports one result code for each case, then dismisses
 * the requester's progress dialog.
 */
package com.seltalix.pay.bank.quickpay;

import com.android.volley.Response;
import com.seltalix.common.util.CipherUtils;
import com.seltalix.login.ViewIds2;
import com.seltalix.pay.bean.resp.QuickPayResp;

import org.json.JSONObject;

final class QuickPaySuccessListener implements Response.Listener<JSONObject> {

    private final QuickPayResultCallback callback;
    final QuickPayRequester requester;

    QuickPaySuccessListener(QuickPayRequester requester, QuickPayResultCallback callback) {
        this.requester = requester;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject jObject) {
        String resp = jObject.toString();
        QuickPayResp quickPayResp = QuickPayResp.getInstanceFromJson(resp);
        boolean isVerified = CipherUtils.verify(requester.session.getAppKey(), quickPayResp.getData(),
                quickPayResp.getSign());
        // Failed verification gives ViewIds2.viewId73 with empty strings. A verified nonzero code
        // gives viewId106 and code 0 gives viewId46, and both of these pass on the server's
        // description and order number.
        if (isVerified) {
            if (quickPayResp.getCode() != 0) {
                callback.onResult(ViewIds2.viewId106, quickPayResp.getDesc(),
                        quickPayResp.getOrderNo());
            } else {
                callback.onResult(ViewIds2.viewId46, quickPayResp.getDesc(),
                        quickPayResp.getOrderNo());
            }
        } else {
            callback.onResult(ViewIds2.viewId73, "", "");
        }

        // The dialog is dismissed after the callback in all three branches, so it is still showing
        // while the callback runs.
        requester.progress.dismiss();
    }
}
