/*
 * A Volley string request that always decodes the response body as UTF-8, whatever charset the
 * response headers declare. Cache metadata still comes from the headers.
 */
package com.seltalix.common.util;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;

/**
 * UTF8 StringRequest
 */
public class Utf8StringRequest extends StringRequest {

    public Utf8StringRequest(int method, String url,
                             Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed = null;
        try {
            // UTF-8 is always supported by the Java platform, so this catch should not run. If it
            // did, null would be delivered as a success.
            parsed =
                    new String(response.data, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The cache entry parsed from the headers lets the queue's cache store and reuse this
        // response.
        return Response.success(parsed,
                HttpHeaderParser.parseCacheHeaders(response));
    }
}
