/*
 * Keeps the report flag in the "statistics" preferences and mirrors it to
 * `BaseApplication.atetId`. It also works out the GPU answer once per process and caches it in
 * `BaseApplication.gpuInfo`.
 */
package com.nordabex.statistics.utils;

import android.content.Context;

import com.nordabex.tcltvmarket.app.BaseApplication;

/**
 * 设备统计: 硬件信息是否已上报, 设备的 GPU 支持
 */
public class DeviceStatisticsUtils {

	/** 硬件信息上报标记: "1" 表示还没有上报 */
	public static String getAtetId(Context context) {
		return context.getSharedPreferences("statistics", Context.MODE_PRIVATE).getString("ATET_ID", "1");
	}

	public static void setAtetId(Context context, String atetId) {
		// `commit` writes synchronously, so the flag is on disk before the static copy is updated.
		context.getSharedPreferences("statistics", Context.MODE_PRIVATE).edit().putString("ATET_ID", atetId).commit();
		BaseApplication.atetId = atetId;
	}

	/** 设备是否支持 OpenGL ES 2.0: "yes" 或 "no" */
	public static String getGpuInfo(Context context) {
		// Computed once per process and then served from the static field.
		if (BaseApplication.gpuInfo == null) {
			android.app.ActivityManager am = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			int version = am.getDeviceConfigurationInfo().reqGlEsVersion;
			// `reqGlEsVersion` keeps the major version in the upper 16 bits, so 0x20000 is OpenGL
			// ES 2.0.
			BaseApplication.gpuInfo = version >= 0x20000 ? "yes" : "no";
		}
		return BaseApplication.gpuInfo;
	}
}
