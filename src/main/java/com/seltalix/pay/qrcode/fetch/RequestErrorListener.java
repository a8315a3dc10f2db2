/*
 * Reports every Volley failure of the QR code request to the callback as result ViewIds2.viewId11,
 * with an empty description and URL.
 */
package com.seltalix.pay.qrcode.fetch;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.seltalix.login.ViewIds2;

final class RequestErrorListener implements Response.ErrorListener {

    final QrCodeRequest request;

    private final QrCodeCallback callback;

    RequestErrorListener(QrCodeRequest qrcoderequest, QrCodeCallback qrcodecallback) {
        request = qrcoderequest;
        callback = qrcodecallback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        callback.onResult(ViewIds2.viewId11, "", "");
    }

}
