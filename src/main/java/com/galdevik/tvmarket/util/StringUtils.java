/*
 * One null-safe test; whitespace-only text such as " " counts as not empty.
 */
package com.galdevik.tvmarket.util;

/**
 * Text checks.
 */
public final class StringUtils {

	private StringUtils() {
	}

	/** True for null or the empty text. */
	public static boolean isEmpty(String text) {
		return text == null || text.length() == 0;
	}
}
