/*
 * Opens an HttpURLConnection for the request's URL, copies its headers and writes a POST body when
 * there is one. It then wraps the status, the body stream and the headers in an Apache
 * HttpResponse for BasicNetwork to read. The body is left as an open stream, which BasicNetwork
 * reads into bytes.
 */
package com.galdevik.api.utils.netroid.stack;

import com.galdevik.api.utils.netroid.Exception.AuthFailureError;
import com.galdevik.api.utils.netroid.Request;

import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

/** Carries a request out with HttpURLConnection: GET, or POST with the request's body. */
public class HurlStack implements HttpStack {

	/**
	 * Applies to connecting and to each read, in milliseconds.
	 */
	private static final int TIMEOUT_MS = 20000;

	@Override
	public HttpResponse performRequest(Request<?> request) throws IOException, AuthFailureError {
		HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
		connection.setConnectTimeout(TIMEOUT_MS);
		connection.setReadTimeout(TIMEOUT_MS);
		// Caching is done by DiskCache, not by the connection.
		connection.setUseCaches(false);
		connection.setDoInput(true);
		// getHeaders may throw AuthFailureError, which ends the request before anything is sent.
		for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
			connection.addRequestProperty(header.getKey(), header.getValue());
		}
		if (request.getMethod() == Request.POST) {
			connection.setRequestMethod("POST");
			byte[] body = request.getBody();
			// Without a body, no Content-Type is set and no output stream is opened.
			if (body != null) {
				connection.setDoOutput(true);
				connection.addRequestProperty("Content-Type", request.getBodyContentType());
				try (OutputStream out = connection.getOutputStream()) {
					out.write(body);
				}
			}
		} else {
			connection.setRequestMethod("GET");
		}
		// Sends the request if it was not sent yet and waits for the status line.
		int responseCode = connection.getResponseCode();
		if (responseCode == -1) {
			throw new IOException("Could not retrieve response code from HttpUrlConnection.");
		}
		BasicHttpResponse response = new BasicHttpResponse(new BasicStatusLine(new ProtocolVersion("HTTP", 1, 1),
				responseCode, connection.getResponseMessage()));
		BasicHttpEntity entity = new BasicHttpEntity();
		// A status of 400 or above has its body on the error stream; getInputStream would throw
		// for it.
		InputStream in = responseCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
		entity.setContent(in);
		entity.setContentLength(connection.getContentLength());
		entity.setContentType(connection.getContentType());
		response.setEntity(entity);
		for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
			if (header.getKey() != null) {
				// Only the first value of each header is kept; the null key holds the status line
				// and is skipped.
				response.addHeader(header.getKey(), header.getValue().get(0));
			}
		}
		return response;
	}
}
