/*
 * Estimates server time from static fields in BaseApplication. The setter records the server time
 * together with elapsedRealtime at that moment, and later reads add how far the boot clock has
 * moved since. Because the estimate uses the boot clock, changes to the device's wall clock do not
 * affect it.
 */
package com.nordabex.tcltvmarket.utils;

import android.os.SystemClock;

import com.nordabex.tcltvmarket.app.BaseApplication;

/**
 * 服务器时间: 记下取得服务器时间时的开机时长, 之后按开机时长推算当前的服务器时间
 */
public class TimeUtil {

	public static long getLastUpdateServerTime() {
		return BaseApplication.lastUpdateServerTime;
	}

	public static void setLastUpdateServerTime(long serverTime) {
		BaseApplication.lastUpdateServerTime = serverTime;
		BaseApplication.lastUpdateVirtualTimeFromBoot = SystemClock.elapsedRealtime();
	}

	/** 当前的服务器时间; 没取到过服务器时间时用本机时间 */
	public static long getCurrentVirtualTime() {
		// Zero means no server time has been recorded yet.
		if (BaseApplication.lastUpdateServerTime == 0L) {
			return System.currentTimeMillis();
		}
		// Example: server time 1,000,000 recorded at boot time 50,000; at boot time 80,000 this
		// returns 1,030,000.
		return BaseApplication.lastUpdateServerTime + SystemClock.elapsedRealtime()
				- BaseApplication.lastUpdateVirtualTimeFromBoot;
	}
}
