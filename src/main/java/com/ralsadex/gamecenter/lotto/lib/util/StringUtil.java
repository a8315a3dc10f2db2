/*
 * Treats null and whitespace-only strings as empty; for example, "  " trims to "" and counts as
 * empty.
 */
package com.ralsadex.gamecenter.lotto.lib.util;

public class StringUtil {

	public static boolean isEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}

	public static boolean isNotEmpty(String s) {
		return !isEmpty(s);
	}
}
