/*
 * Volley string request that sends the registration payload as two form parameters, sign and data,
 * always using Volley method 1, POST. RegistSender builds it and keeps the response handling.
 */
package com.seltalix.login.regist;

import com.android.volley.Response;
import com.seltalix.common.util.Utf8StringRequest;

import java.util.HashMap;
import java.util.Map;

final class RegistRequest extends Utf8StringRequest {
    final RegistSender owner;
    private final String sign;
    private final String data;

    RegistRequest(RegistSender sender, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String sign, String data) {
        super(1, url, listener, errorListener);
        this.owner = sender;
        this.sign = sign;
        this.data = data;
    }

    @Override
    protected final Map<String, String> getParams() {
        // A fresh map per call; Volley form-encodes these entries into the request body.
        Map<String, String> params = new HashMap<>();
        params.put("sign", sign);
        params.put("data", data);
        return params;
    }
}
