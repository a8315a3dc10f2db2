/*
 * Turns the pay-mode server's JSON reply into a callback result. A code of 0 gives ResIds.success
 * with the returned pay mode code, and any other code gives requestFailed with an empty mode.
 * Unlike the order and phone-pay replies, no signature check is made before the code is trusted.
 */
package com.seltalix.pay.mode.request;

import com.android.volley.Response;
import com.seltalix.login.ResIds;
import com.seltalix.pay.bean.resp.PayModeResp;

import org.json.JSONObject;

final class PayModeResponseListener implements Response.Listener {

    final PayModeRequest that;

    private final PayModeCallback callback;

    PayModeResponseListener(final PayModeRequest ref, final PayModeCallback callback) {
        this.that = ref;
        this.callback = callback;
    }

    @Override
    public final void onResponse(final Object response) {

        String respStr = ((JSONObject) response).toString();

        PayModeResp resp = PayModeResp.getInstanceFromJson(respStr);

        if (resp.getCode() != 0) {
            // 失败
            resp.getDesc();
            callback.onResult(ResIds.requestFailed, "");

        } else {
            resp.getDesc();
            // 支付模式编码
            String payModeCode = resp.getPayModeCode();

            // 回调
            callback.onResult(ResIds.success, payModeCode);
        }
    }
}
