/*
 * Reads a stream fully into memory as UTF-8 text and closes the stream even when reading or
 * decoding throws.
 */
package com.nordabex.tcltvmarket.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 输入流工具
 */
public class StreamTool {

	/** 读完输入流并关闭, 按 UTF-8 转成字符串; 流为 null 时返回 null */
	public static String convertStreamToString(InputStream in) throws IOException {
		if (in == null) {
			return null;
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			// The loop stops on any read that returns zero or less, not only on -1 at end of
			// stream.
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			return new String(out.toByteArray(), "UTF-8");
		} finally {
			in.close();
		}
	}
}
