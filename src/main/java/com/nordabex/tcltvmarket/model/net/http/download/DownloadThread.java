/*
 * Sends a JSON POST to up to three alternative urls in turn and returns the response stream of the
 * first one that answers 200. On mobile networks it can go through the system's default HTTP
 * proxy. The caller owns the returned stream and must close it.
 */
package com.nordabex.tcltvmarket.model.net.http.download;

import com.nordabex.tcltvmarket.app.IPPort;
import com.nordabex.tcltvmarket.utils.DebugTool;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;

/**
 * 网络请求: 依次向三个地址 POST, 返回第一个成功响应的输入流
 */
public class DownloadThread {

	private static final String TAG = "DownloadThread";

	/**
	 * @param isMobileNet 非 wifi 网络时经系统设置的代理(如有)连接
	 */
	public static InputStream httpPostInputStream(String url1, String url2, String url3, boolean isMobileNet, byte[] body)
			throws IOException {
		// Holds the most recent IOException so it can be rethrown once every url has failed; null
		// urls are skipped.
		IOException last = null;
		for (String url : new String[] { url1, url2, url3 }) {
			if (url == null) {
				continue;
			}
			try {
				return httpPostInputStream(url, isMobileNet, body);
			} catch (IOException e) {
				DebugTool.info(TAG, "request failed " + url + " : " + e);
				last = e;
			}
		}
		throw last;
	}

	@SuppressWarnings("deprecation")
	static InputStream httpPostInputStream(String url, boolean isMobileNet, byte[] body) throws IOException {
		URL target = new URL(IPPort.server(url));
		// Uses the deprecated global proxy setting; the proxy is used only when isMobileNet is
		// true and a host is set.
		String proxyHost = android.net.Proxy.getDefaultHost();
		HttpURLConnection conn;
		if (isMobileNet && proxyHost != null) {
			conn = (HttpURLConnection) target.openConnection(new Proxy(Proxy.Type.HTTP,
					new InetSocketAddress(proxyHost, android.net.Proxy.getDefaultPort())));
		} else {
			conn = (HttpURLConnection) target.openConnection();
		}
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(20000);
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
		OutputStream out = conn.getOutputStream();
		if (body != null) {
			out.write(body);
		}
		// The body must be sent and the stream closed before getResponseCode makes the request.
		out.close();
		int status = conn.getResponseCode();
		if (status != HttpURLConnection.HTTP_OK) {
			// Disconnects right away on a non-200 status, because no stream is returned that would
			// close it.
			conn.disconnect();
			throw new IOException("HTTP " + status + " " + url);
		}
		// On success the connection is left open so the stream can be read.
		return conn.getInputStream();
	}
}
