/*
 * Carries the signed login data as form parameters of a POST request. Volley asks getParams for
 * the body, which holds two entries: sign, the signature made with the public key, and data, the
 * request as JSON.
 */
package com.seltalix.login.auth;

import com.android.volley.Request;
import com.android.volley.Response;
import com.seltalix.common.util.Utf8StringRequest;
import com.seltalix.login.bean.req.LoginReq;

import java.util.HashMap;
import java.util.Map;

/**
 * Login Request
 */
final class LoginVolleyRequest extends Utf8StringRequest {

    private final LoginReq req;
    private final String sign;
    final LoginRequester requester;

    LoginVolleyRequest(LoginRequester requester, int method, String url, Response.Listener responseListener,
            Response.ErrorListener errorListener, String sign, LoginReq req) {
        // POST is passed here, so the method argument does not change how the request is sent.
        super(Request.Method.POST, url, responseListener, errorListener);
        this.requester = requester;
        this.sign = sign;
        this.req = req;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("sign", sign);
        map.put("data", req.getJson());
        return map;
    }
}
