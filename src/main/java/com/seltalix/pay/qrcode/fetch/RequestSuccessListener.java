/*
 * Turns a server reply into one of three callback results, checking the signature with the
 * request's signKey first. A mismatch reports viewId73 without looking at the code. A verified
 * reply with code 0 passes on the description and QR code info; other codes pass the description
 * with an empty URL.
 */
package com.seltalix.pay.qrcode.fetch;

import com.android.volley.Response;
import com.seltalix.common.util.CipherUtils;
import com.seltalix.login.ViewIds2;
import com.seltalix.pay.bean.resp.GetQRCodeResp;

import org.json.JSONObject;

final class RequestSuccessListener implements Response.Listener {

    final QrCodeRequest request;

    private final QrCodeCallback callback;

    RequestSuccessListener(QrCodeRequest qrcoderequest, QrCodeCallback qrcodecallback) {
        request = qrcoderequest;
        callback = qrcodecallback;
    }

    @Override
    public final void onResponse(Object obj) {
        String respJsonString = ((JSONObject) obj).toString();
        GetQRCodeResp resp = GetQRCodeResp.getInstanceFromJson(respJsonString);
        boolean sign = CipherUtils.verify(request.signKey, resp.getData(), resp.getSign());
        if (!sign) {
            callback.onResult(ViewIds2.viewId73, "", "");
        } else {
            if (resp.getCode() == 0) {
                callback.onResult(ViewIds2.viewId46, resp.getDesc(), resp.getQRCodeInfo());
            } else {
                callback.onResult(ViewIds2.viewId106, resp.getDesc(), "");
            }
        }
    }
}
