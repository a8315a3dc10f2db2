/*
 * Builds a URL-encoded form from the device fields plus the caller's pairs, sends it in a single
 * POST, and reads the whole reply as UTF-8; download streams a GET reply straight into a file.
 * Both methods open a new HttpURLConnection per call, use 10-second connect and read timeouts,
 * treat any status other than 200 as failure, and always disconnect in finally.
 */
package com.ralsadex.gamecenter.lotto.lib.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 向大转盘服务器 POST 表单，带上设备 ID 和 MAC；返回应答正文，失败时返回 null。
 * download 把一个地址的内容存成文件
 */
public class HttpUtil {

	public static String post(String url, String... namesAndValues) {
		StringBuilder form = new StringBuilder();
		append(form, "did", AppInitializer.deviceId);
		append(form, "mac", AppInitializer.mac);
		// Names and values alternate, and an odd trailing name is dropped. For example, ("a", "1",
		// "b") sends only a=1 after the device fields.
		for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
			append(form, namesAndValues[i], namesAndValues[i + 1]);
		}
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			// The status is read only after the form has been written; any non-200 code returns
			// null without reading the reply.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) > 0) {
				body.write(buffer, 0, n);
			}
			in.close();
			return body.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/** 下载成功返回 true */
	public static boolean download(String url, File file) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			// No request method is set, so this request is a GET.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return false;
			}
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			out.close();
			in.close();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * Skips a pair whose value is null, name included. Only the value is encoded; for example, "a
	 * b" becomes "a+b".
	 */
	private static void append(StringBuilder form, String name, String value) {
		if (value == null) {
			return;
		}
		try {
			if (form.length() > 0) {
				form.append('&');
			}
			form.append(name).append('=').append(URLEncoder.encode(value, "UTF-8"));
		} catch (IOException e) {
			// UTF-8 is always supported, so this wrap is not expected to fire.
			throw new IllegalStateException(e);
		}
	}
}
