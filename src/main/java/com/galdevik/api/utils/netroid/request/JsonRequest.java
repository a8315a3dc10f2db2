/*
 * Request with a JSON text body. The content type names utf-8 and getBody encodes the text with
 * it. A null text sends no body, since HurlStack skips writing when getBody returns null.
 */
package com.galdevik.api.utils.netroid.request;

import com.galdevik.api.utils.netroid.Listener;
import com.galdevik.api.utils.netroid.Request;

import java.io.UnsupportedEncodingException;

/** A request whose body is a JSON text sent as UTF-8. */
public abstract class JsonRequest<T> extends Request<T> {

	private static final String PROTOCOL_CHARSET = "utf-8";

	private final String mRequestBody;

	public JsonRequest(int method, String url, String requestBody, Listener<T> listener) {
		super(method, url, listener);
		mRequestBody = requestBody;
	}

	@Override
	public String getBodyContentType() {
		return "application/json; charset=" + PROTOCOL_CHARSET;
	}

	@Override
	public byte[] getBody() {
		try {
			return mRequestBody == null ? null : mRequestBody.getBytes(PROTOCOL_CHARSET);
		} catch (UnsupportedEncodingException e) {
			// Every Java platform supports utf-8, so this branch is not reached.
			return null;
		}
	}
}
