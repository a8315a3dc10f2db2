/*
 * Parses the phone-pay server's JSON reply into a PhoneOLPayResp and verifies its signature over
 * the data with the request's secretKey before trusting its code. A verified code of 0 reports
 * success, and any other verified code reports requestFailed. Both pass on the server's
 * description and order number. An unverified reply reports phonePaySignError with an empty
 * description and order number.
 */
package com.seltalix.pay.phone.request;

import com.android.volley.Response;
import com.seltalix.common.util.CipherUtils;
import com.seltalix.login.ResIds;
import com.seltalix.pay.bean.resp.PhoneOLPayResp;

import org.json.JSONObject;

final class PhoneOLPayResponseListener implements Response.Listener {

    final PhoneOLPayRequest This;
    private final PhoneOLPayCallback callback;

    PhoneOLPayResponseListener(final PhoneOLPayRequest ref, final PhoneOLPayCallback callback) {
        this.This = ref;
        this.callback = callback;
    }

    @Override
    public final void onResponse(final Object response) {

        String respStr = ((JSONObject) response).toString();

        PhoneOLPayResp resp = PhoneOLPayResp.getInstanceFromJson(respStr);
        // 校验签名
        boolean isTrusted = CipherUtils.verify(This.secretKey, resp.getData(), resp.getSign());

        if (isTrusted) {
            if (resp.getCode().intValue() == 0) {
                callback.onResult(ResIds.success, resp.getDesc(), resp.getOrderNo());

            } else {
                callback.onResult(ResIds.requestFailed, resp.getDesc(), resp.getOrderNo());
            }

        } else {
            callback.onResult(ResIds.phonePaySignError, "", "");
        }
    }
}
