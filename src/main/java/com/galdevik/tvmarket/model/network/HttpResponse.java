/*
 * Carries one response from BaseRequest.perform to a parser: statusCode, the whole body as bytes,
 * the first value of each header, and the charset to decode the body with.
 */
package com.galdevik.tvmarket.model.network;

import java.util.Map;

/**
 * The status, headers, body and body charset of one HTTP response.
 */
public class HttpResponse {
    public final int statusCode;
    public final byte[] data;
    public final Map<String, String> headers;
    public final String charset;

    public HttpResponse(int statusCode, byte[] data, Map<String, String> headers, String charset) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers;
        this.charset = charset;
    }
}
