/*
 * Info and warning logging that forwards to LogUtils.
 */
package com.galdevik.api.utils;

/**
 * Log output of the pay SDK (LogUtils).
 */
public class DebugTool {

	public static void info(String tag, String msg) {
		LogUtils.info(tag, msg);
	}

	public static void warn(String tag, String msg) {
		LogUtils.warn(tag, msg);
	}
}
