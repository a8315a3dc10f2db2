/*
 * Volley string request that posts a registration as two form fields, sign and data, taken from
 * the values RegisterManager built.
 */
package com.seltalix.login.register;

import com.android.volley.Response;
import com.seltalix.common.util.Utf8StringRequest;

import java.util.HashMap;
import java.util.Map;

final class RegisterRequest extends Utf8StringRequest {
    final RegisterManager manager;
    private final String sign;
    private final String data;

    RegisterRequest(RegisterManager paramRegisterManager, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener, String sign, String data) {
        // The method is fixed at Volley's 1, which is POST.
        super(1, url, responseListener, errorListener);
        this.manager = paramRegisterManager;
        this.sign = sign;
        this.data = data;
    }

    @Override
    protected final Map<String, String> getParams() {
        // Volley form-encodes these two pairs into the POST body.
        Map<String, String> params = new HashMap<>();
        params.put("sign", sign);
        params.put("data", data);
        return params;
    }
}
