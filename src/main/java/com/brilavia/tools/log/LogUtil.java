/*
 * Wraps android.util.Log: errors are always logged, while warn, info, verbose and debug output
 * depends on the compile-time IS_PRINT flag.
 */
package com.brilavia.tools.log;

import android.util.Log;

public class LogUtil {

	//值置为true后SDK打印w/i/v/d级别log
	private static final boolean IS_PRINT = false;

	/**
	 * Logs the throwable's own message in place of msg; e must not be null, because getMessage is
	 * called on it.
	 */
	public static void e(String tag, String msg, Throwable e) {
		Log.e(tag, e.getMessage(), e);
	}

	public static void w(String tag, String msg) {
		if (IS_PRINT) {
			Log.w(tag, msg);
		}
	}
	
	public static void i(String tag, String msg) {
		if (IS_PRINT) {
			Log.i(tag, msg);
		}
	}
	
	//Verbose
	public static void v(String tag, String msg) {
		if (IS_PRINT) {
			Log.v(tag, msg);
		}
	}
	
	//Debug
	public static void d(String tag, String msg) {
		if (IS_PRINT)
			Log.d(tag, msg);
	}
 
}
