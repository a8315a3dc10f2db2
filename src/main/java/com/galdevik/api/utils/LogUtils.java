/*
 * Logging wrapper over android.util.Log with short aliases. Debug mode is read from Configuration
 * on every call, so switching it takes effect at once.
 */
package com.galdevik.api.utils;

import android.util.Log;

import com.galdevik.api.app.Configuration;

/**
 * Log output of the pay SDK; debug and info lines only in debug mode, warnings and errors always.
 */
public class LogUtils {

	public static void debug(String tag, String msg) {
		if (Configuration.getDebugMode()) {
			Log.d(tag, msg);
		}
	}

	/**
	 * Alias of debug.
	 */
	public static void log(String tag, String msg) {
		debug(tag, msg);
	}

	public static void d(String tag, String msg) {
		debug(tag, msg);
	}

	/**
	 * Alias of warn.
	 */
	public static void w(String tag, String msg) {
		warn(tag, msg);
	}

	public static void info(String tag, String msg) {
		if (Configuration.getDebugMode()) {
			Log.i(tag, msg);
		}
	}

	public static void warn(String tag, String msg) {
		Log.w(tag, msg);
	}

	public static void error(String tag, String msg) {
		Log.e(tag, msg);
	}
}
