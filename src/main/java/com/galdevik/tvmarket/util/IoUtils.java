/*
 * Closes a Closeable, doing nothing for null and swallowing any exception that close throws,
 * runtime exceptions included.
 */
package com.galdevik.tvmarket.util;

import java.io.Closeable;

/**
 * Closing streams and files whose close may fail without harm.
 */
public final class IoUtils {

	private IoUtils() {
	}

	public static void closeQuietly(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (Exception e) {
				// nothing is lost: the data was read or written already
			}
		}
	}
}
