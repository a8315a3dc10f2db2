/*
 * Volley JSON request sent as POST. Its response body is always decoded as UTF-8, ignoring any
 * charset in the response headers, then parsed into a JSONObject with a cache entry built from
 * those headers.
 */
package com.seltalix.common.util;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public final class PostJsonRequest extends JsonObjectRequest {

	/** The method argument is ignored; requests are always sent as POST. */
	public PostJsonRequest(int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener,
			Response.ErrorListener errorListener) {
		super(Method.POST, url, jsonRequest, listener, errorListener);
	}
	
	@Override
	protected final Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
		Response<JSONObject> result;
		try {
			String jsonString = new String(response.data, "utf-8");
			// Text that is not a JSON object, such as "[1]", throws JSONException and reaches
			// errorListener as a ParseError.
			result = Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			result = Response.error(new ParseError(e));
		} catch (JSONException e) {
			result = Response.error(new ParseError(e));
		}
		return result;
    }

}
