/*
 * Volley string request that posts a login as two form fields, sign and data, which getParams
 * builds from the values LoginManager computed.
 */
package com.seltalix.login.passwordlogin;

import com.android.volley.Response;
import com.seltalix.common.util.Utf8StringRequest;

import java.util.HashMap;
import java.util.Map;

final class LoginRequest extends Utf8StringRequest {
    final LoginManager manager;
    private final String sign;
    private final String json;

    LoginRequest(LoginManager loginManager, int paramInt, String url, Response.Listener responseListener, Response.ErrorListener errorListener, String sign, String json) {
        // The method is fixed at Volley's 1, which is POST.
        super(1, url, responseListener, errorListener);
        this.manager = loginManager;
        this.sign = sign;
        this.json = json;
    }

    @Override
    protected final Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("sign", sign);
        params.put("data", json);
        return params;
    }
}
