/*
 * Handles the order server's JSON reply by parsing it into an OrderResp and verifying the
 * signature over its data with the request's secretKey. It then maps the result to a callback
 * code. A verified reply with code 0 gives ResIds.success and the server's order number. A
 * verified nonzero code gives requestFailed with the server's description and an empty order
 * number. A failed check gives orderSignError with empty strings.
 */
package com.seltalix.pay.channel.order;

import com.android.volley.Response;
import com.seltalix.common.util.CipherUtils;
import com.seltalix.login.ResIds;
import com.seltalix.pay.bean.resp.OrderResp;

import org.json.JSONObject;

final class OrderResponseListener implements Response.Listener {

    final OrderRequest That;
    private final OrderCallback callback;

    OrderResponseListener(final OrderRequest ref, final OrderCallback callback) {
        this.That = ref;
        this.callback = callback;
    }

    @Override
    public final void onResponse(final Object response) {
        String respStr = ((JSONObject) response).toString();

        OrderResp orderResp = OrderResp.getInstanceFromJson(respStr);

        // 校验签名
        boolean isTrusted = CipherUtils.verify(That.secretKey, orderResp.getData(), orderResp.getSign());
        if (isTrusted) {
            if (orderResp.getCode().intValue() == 0) {
                // 成功
                callback.onResult(ResIds.success, orderResp.getDesc(), orderResp.getOrderNo());

            } else {
                // 失败
                callback.onResult(ResIds.requestFailed, orderResp.getDesc(), "");
            }

        } else {
            callback.onResult(ResIds.orderSignError, "", "");
        }
    }
}
