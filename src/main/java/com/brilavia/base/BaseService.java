/*
 * Shared transport for the gateway services. post sends a request's XML as an HTTP POST with
 * 30-second connect and read timeouts and returns the reply text, which subclasses then parse.
 * Every failure leaves as a CommException, and the connection is always disconnected.
 */
package com.brilavia.base;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts a request message to the gateway and returns the answer's XML.
 */
public class BaseService {

	private static final int TIMEOUT = 30000;

	/**
	 * The gateway url the merchant gives; the setting "market.server" replaces its scheme, host and
	 * port.
	 */
	static String gatewayUrl(String url) throws Exception {
		// For example, a url with path /pay and query ?x=1 becomes server + "/pay?x=1", because
		// getFile keeps both the path and the query.
		String server = System.getProperty("market.server");
		// When the setting is unset or empty, the given url is used unchanged.
		if (server == null || server.length() == 0) {
			return url;
		}
		URL given = new URL(url);
		String file = given.getFile();
		// getFile returns an empty string when the url has no path, and that becomes a single /.
		return server + (file.startsWith("/") ? file : "/" + file);
	}

	protected String post(CommonRequest request, String url) throws CommException {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(gatewayUrl(url)).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			OutputStream out = conn.getOutputStream();
			out.write(request.toXml().getBytes("utf-8"));
			out.close();
			// Any code other than 200 fails, including other 2xx codes.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new CommException("HTTP " + conn.getResponseCode());
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			// read returns -1 at end of stream; a read of 0 bytes also ends the loop.
			while ((n = in.read(buffer)) > 0) {
				body.write(buffer, 0, n);
			}
			in.close();
			return body.toString("utf-8");
		} catch (CommException e) {
			throw e;
		} catch (Exception e) {
			// Malformed urls, unknown hosts, timeouts and I/O errors all become one CommException
			// carrying the cause's message.
			throw new CommException("Connect failed: " + e.getMessage());
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
