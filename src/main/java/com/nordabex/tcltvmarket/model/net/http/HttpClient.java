/*
 * Performs one synchronous POST with HttpURLConnection and returns the status and the whole body
 * as a Response. The url is passed through IPPort.server before the connection opens. A status
 * other than 200 is thrown as HttpResponseException before any of the body is read. The connection
 * is disconnected in every case.
 */
package com.nordabex.tcltvmarket.model.net.http;

import android.content.Context;

import com.nordabex.tcltvmarket.app.IPPort;
import com.nordabex.tcltvmarket.model.exception.HttpResponseException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;

/**
 * 网络请求客户端: 以 POST 发送 json 请求体, 读回响应
 */
public class HttpClient {

	/**
	 * Timeouts are in milliseconds: 15 seconds to connect and 20 seconds for each read.
	 */
	public static final int CONNECT_TIMEOUT = 15000;
	public static final int READ_TIMEOUT = 20000;

	private Context context;

	public HttpClient(Context context) {
		this.context = context;
	}

	/** 一次请求的响应 */
	public static class Response {
		private final int status;
		private final byte[] body;

		public Response(int status, byte[] body) {
			this.status = status;
			this.body = body;
		}

		public int getStatus() {
			return status;
		}

		public byte[] asBytes() {
			return body;
		}

		/**
		 * Decodes the body as UTF-8, matching the charset declared on the request.
		 */
		public String asString() {
			return new String(body, Charset.forName("UTF-8"));
		}
	}

	/**
	 * POST 请求, 返回码不是 200 时抛出 HttpResponseException
	 */
	public Response post(String url, byte[] body) throws IOException, HttpResponseException {
		HttpURLConnection conn = (HttpURLConnection) new URL(IPPort.server(url)).openConnection();
		try {
			conn.setConnectTimeout(CONNECT_TIMEOUT);
			conn.setReadTimeout(READ_TIMEOUT);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			// The output stream is opened even for a null body, so the request is always a POST
			// with a possibly empty body.
			OutputStream out = conn.getOutputStream();
			if (body != null) {
				out.write(body);
			}
			// The request stream must be closed before getResponseCode, which is the call that
			// sends the request and waits for the reply.
			out.close();
			int status = conn.getResponseCode();
			if (status != HttpURLConnection.HTTP_OK) {
				throw new HttpResponseException("HTTP " + status + " " + url);
			}
			return new Response(status, readAll(conn.getInputStream()));
		} finally {
			conn.disconnect();
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		try {
			// Reads 8 KB chunks until read returns -1 at end of stream; the input is closed even
			// if a read throws.
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
		} finally {
			in.close();
		}
		return out.toByteArray();
	}

	public void shutdown() {
	}
}
