/*
 * Thin accessors for Build fields and the os.version system property, which falls back to an empty
 * string when the property is absent.
 */
package com.nordabex.tcltvmarket.utils;

import android.os.Build;

/**
 * 系统信息
 */
public class SystemInfoUtils {

	public static String getAndroidVersion() {
		return Build.VERSION.RELEASE;
	}

	public static String getModel() {
		return Build.MODEL;
	}

	public static String getFirmwareVersion() {
		return Build.DISPLAY;
	}

	public static String getVersionNum() {
		return Build.VERSION.INCREMENTAL;
	}

	public static String getFormattedKernelVersion() {
		String version = System.getProperty("os.version");
		return version == null ? "" : version;
	}
}
