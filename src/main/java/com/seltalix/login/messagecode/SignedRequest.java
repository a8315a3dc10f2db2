/*
 * A POST string request that sends the precomputed signature and JSON data as the two form
 * parameters "sign" and "data".
 */
package com.seltalix.login.messagecode;

import com.android.volley.Request;
import com.android.volley.Response;
import com.seltalix.common.util.Utf8StringRequest;

import java.util.HashMap;
import java.util.Map;

final class SignedRequest extends Utf8StringRequest {

    private final String sign;
    private final String data;

    SignedRequest(MessageCodeRequest messageCodeRequest, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String sign, String data) {
        super(Request.Method.POST, url, listener, errorListener);
        this.sign = sign;
        this.data = data;
    }

    @Override
    protected Map<String, String> getParams() {
        // Volley calls this when it builds the request body, so the map is rebuilt on each call
        // from the final fields.
        Map<String, String> params = new HashMap<>();
        params.put("sign", sign);
        params.put("data", data);
        return params;
    }
}
