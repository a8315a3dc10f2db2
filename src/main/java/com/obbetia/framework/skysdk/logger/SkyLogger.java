/*
 * Static logging helpers that take the tag on each call; String.valueOf turns a null message into
 * the text "null" before it reaches Log.
 */
package com.obbetia.framework.skysdk.logger;

import android.util.Log;

/**
 * skysdk 日志：按标签输出到系统日志
 */
public class SkyLogger {

	public static void v(String tag, String msg) {
		Log.v(tag, String.valueOf(msg));
	}

	public static void d(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void i(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}
}
