/*
 * Schedules a repeating wake-up broadcast of ALARM_INTENT, limited to this app's own package.
 */
package com.nordabex.tcltvmarket.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * 预下载闹钟: 定时发送 com.nordabex.tcltvmarket.action.alarm, 由 AlarmReceiver 启动预下载服务
 */
public class ImplUtils {

	public final static String ALARM_INTENT = "com.nordabex.tcltvmarket.action.alarm";

	/** 间隔 6 小时 */
	public final static long INTERVAL = 1000L * 3600 * 6;

	public static void setAlarmTime(Context c, long time) {
		DebugTool.info("ImplUtils", "setAlarmTime");
		AlarmManager am = (AlarmManager) c.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(ALARM_INTENT);
		intent.setPackage(c.getPackageName());
		// FLAG_CANCEL_CURRENT cancels any earlier PendingIntent for the same intent, so calling
		// again replaces the schedule rather than adding a second one.
		PendingIntent sender = PendingIntent.getBroadcast(c, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
		// time is the first trigger in wall-clock milliseconds; after that it repeats every
		// INTERVAL, which is 21,600,000 ms.
		am.setRepeating(AlarmManager.RTC_WAKEUP, time, INTERVAL, sender);
	}
}
