/*
 * Static logging under one fixed tag; String.valueOf turns a null message into the text "null", so
 * Log never receives null.
 */
package com.obbetia.framework.skysdk.logger;

import android.util.Log;

/**
 * skysdk 日志：固定标签输出到系统日志
 */
public class Logger {

	private static final String TAG = "skysdk";

	public static void i(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	public static void e(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}
}
