/*
 * Thin static wrappers over android.util.Log at debug, info and warn levels, using the caller's
 * tag.
 */
package com.ralsadex.gamecenter.lotto.lib.util;

import android.util.Log;

public class LogUtil {

	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void info(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void warn(String tag, String msg) {
		Log.w(tag, msg);
	}
}
