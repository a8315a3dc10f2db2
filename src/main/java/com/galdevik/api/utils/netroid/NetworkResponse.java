/*
 * Immutable answer passed from BasicNetwork or from the cache to Request.parseNetworkResponse; the
 * charset comes from the Content-Type header or defaults to UTF-8.
 */
package com.galdevik.api.utils.netroid;

/** The raw answer of one request: status code, body bytes and the charset to read them with. */
public class NetworkResponse {

	public final int statusCode;
	public final byte[] data;
	public final String charset;

	public NetworkResponse(int statusCode, byte[] data, String charset) {
		this.statusCode = statusCode;
		this.data = data;
		this.charset = charset;
	}
}
